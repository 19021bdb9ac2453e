package unnamed

/** The store locator's repository, which the analysis flow is given; none of its jobs asks it anything yet. */
class StoreLocatorRepository
