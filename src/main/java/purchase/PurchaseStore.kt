package purchase

/** The purchase store the Super Erase result's view model takes. */
class PurchaseStore
