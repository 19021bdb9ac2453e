/*
 * Provides one of two lazily created objects kept on a shared ServiceModule, chosen by variant.
 * Variant 0 builds an analytics tracker from a context and the app model's config; any other
 * variant builds a doctors-note repository from a preferences store and a server. Each object is
 * created on a call that finds the module's field empty and reused by later calls, so providers
 * sharing a module share the object.
 */
package unnamed;

import timber.log.Timber;

import android.content.Context;

import io.healthy.dip.core.Server;
import io.healthy.dip.history.DoctorsNoteRepository;
import io.healthy.dip.history.EmptyDoctorsNoteRepository;
import io.healthy.urine.model.State;

import java.util.List;

public final class ServiceProvider2 implements Provider2

{
	@Override
	public final Object get() {
		switch (variant){
			default:{

				ServiceModule serviceModule = module;
				// In this variant contextProvider must yield a PrefsStore and repositoryProvider a
				// Server.
				PrefsStore prefsStore = (PrefsStore) contextProvider.get();
				Server server = (Server) repositoryProvider.get();

				if (serviceModule.doctorsNoteRepository == null) {
					try {
						// The repository is built reflectively through its public constructor
						// taking a PrefsStore and a Server.
						serviceModule.doctorsNoteRepository =
								(DoctorsNoteRepository)
										Class.forName(EmptyDoctorsNoteRepository.class.getName())
												.getConstructor(PrefsStore.class, Server.class)
												.newInstance(prefsStore, server);

					} catch (Exception exception) {
						// The failure is not reported; only the logger's tree list is read.
						List<Timber.Tree> trees = Timber.forest();
					}
				}

				DoctorsNoteRepository doctorsNoteRepository2 = serviceModule.doctorsNoteRepository;
				// If the reflective build failed, the field is still null, so this throws, and the
				// next call tries the build again.
				if (doctorsNoteRepository2 == null) {
					throw new NullPointerException(
							"Cannot return null from a non-@Nullable @Provides method");
				}

				return doctorsNoteRepository2;
			}
			case 0:{
				ServiceModule serviceModule = this.module;
				Context context = (Context) this.contextProvider.get();
				// Here contextProvider yields a Context and repositoryProvider an AppModel whose
				// state must be a State.
				AppModel appModel = (AppModel) this.repositoryProvider.get();

				if (serviceModule.analyticsTracker == null) {
					MixpanelTracker tracker = new MixpanelTracker(context, ((State) appModel.state).clientState.config);
					serviceModule.analyticsTracker = new AnalyticsTracker(tracker);
				}

				AnalyticsTracker analyticsTracker2 = serviceModule.analyticsTracker;
				if (analyticsTracker2 == null) {
					throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
				}

				return analyticsTracker2;
			}
		}

	}


	public ServiceProvider2(ServiceModule param, Provider2<?> context,
					 Provider2<?> appModel, int variant) {
		this.variant = variant;

		// Both branches store the same three values; variant only decides which case get runs.
		if (variant != 1) {
			this.module = param;
			this.contextProvider = context;
			this.repositoryProvider = appModel;
			return;
		}
		this.module = param;
		this.contextProvider = context;
		this.repositoryProvider = appModel;
	}



	public final ServiceModule module;
	public final Provider2<?> contextProvider;
	public final Provider2<?> repositoryProvider;
	public final int variant;
}
