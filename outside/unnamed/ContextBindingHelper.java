/*
 * Subclass that only passes its holder to the ViewHolderBase constructor.
 */
package unnamed;

public class ContextBindingHelper extends ViewHolderBase {
  public ContextBindingHelper(ContextHolder holder) {
    super(holder);
  }
}
