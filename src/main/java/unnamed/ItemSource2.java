/*
 * Declares collecting and checking items by FqName, extending PackageFragmentProviderHolder.
 */
package unnamed;

import java.util.Collection;

public interface ItemSource2 extends PackageFragmentProviderHolder {
	void collectItems(FqName fqName, Collection<ServiceProvider> collection);

	boolean hasItem(FqName fqName);
}
