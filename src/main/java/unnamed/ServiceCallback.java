/*
 * Declares a binder interface with result, error and progress callbacks, each taking Bundles.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface ServiceCallback extends IInterface {
	void onResult(Bundle bundle, Bundle bundle2);
	void onError(Bundle bundle);
	void onProgress(Bundle bundle);
}
