/*
 * Exception carrying a nonzero error code, with a message built from that code.
 */
package unnamed;

public class AssetPackDownloadException
        extends BaseApiException {

    public final int errorCode;

    public AssetPackDownloadException(int errorCode) {
        super(String.format("Asset Pack Download Error(%d): %s", new Object[]{Integer.valueOf(errorCode), ErrorCodeMessages.describe(errorCode)}));
        // The message is formatted before this check because super must come first, so a zero code
        // is still described before it is rejected.
        if (errorCode != 0) {
            this.errorCode = errorCode;
            return;
        }
        throw new IllegalArgumentException("errorCode should not be 0.");
    }
}
