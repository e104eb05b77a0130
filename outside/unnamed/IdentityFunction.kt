/*
 * Returns the given item unchanged, for use wherever an (Item) -> Item function is expected.
 */
package unnamed

object IdentityFunction : (Item) -> Item {
    override fun invoke(item: Item): Item {
        return item
    }
}
