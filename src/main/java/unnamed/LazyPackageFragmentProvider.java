/*
 * Serves package fragments built lazily and looked up by fully qualified name from a module's
 * class data. The constructor wraps the module in a ResolverContext with default settings and
 * takes a cache from the context's storage. Every query goes through getPackageFragment, which
 * returns null when the lookup has no entry and otherwise builds the fragment through the cache.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class LazyPackageFragmentProvider implements ItemSource2 {
	public final ResolverContext context;
	public final MemoizedCache<FqName, LazyPackageFragment> cache;

	public LazyPackageFragmentProvider(final PackageModule moduleDescriptor) {
		this.context = new ResolverContext(moduleDescriptor, ContextDefaults.Default.INSTANCE, new ContextOptions(null));
		this.cache = this.context.getStorage().createCache();
	}

	@Override
	public List<LazyPackageFragment> getPackageFragments(final FqName fqName) {
		return(ViewExtensions.listOfNullable(getPackageFragment(fqName)));
	}

	@Override
	public void collectItems(final FqName fqName, final Collection<ServiceProvider> collection) {
		CollectionUtils.addTo(collection, getPackageFragment(fqName));
	}

	// True when the module has no class data for this name.
	@Override
	public boolean hasItem(final FqName fqName) {
		return(((PackageModule) this.context.module).lookup.find(fqName) == null);
	}

	/**
	 * For example, the first call for a known name runs PackageFragmentFactory and stores the
	 * fragment. A later call with the same name gets it back through computeIfAbsent without
	 * building a new one.
	 */
	public final LazyPackageFragment getPackageFragment(final FqName fqName) {
		final ClassData classData = ((PackageModule) this.context.module).lookup.find(fqName);
		if (classData == null) {
			return(null);
		}
		final MemoizedCache<FqName, LazyPackageFragment> cache = this.cache;

		final class PackageFragmentFactory extends Lambda implements Function0 {
			@Override
			public Object invoke() {
				return(new LazyPackageFragment(LazyPackageFragmentProvider.this.context, classData));
			}

			public PackageFragmentFactory() {
				super(0);
			}
		}
		final PackageFragmentFactory factory = new PackageFragmentFactory();
		return((LazyPackageFragment) ((CacheStore.KeyedCache) cache).computeIfAbsent(fqName, factory));
	}

	@Override
	public Collection getSubPackageNames(final FqName fqName, final ClickCallback nameFilter) {
        final LazyPackageFragment fragment = this.getPackageFragment(fqName);
        final List<FqName> list;
        if (fragment == null) {
            list = null;
        } else {
            list = fragment.subPackageNames.invoke();
        }
		return(list == null ? EmptyCollections.INSTANCE : list);
	}
}
