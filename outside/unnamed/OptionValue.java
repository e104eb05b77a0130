/*
 * Immutable option key holding an id, a value class and an optional token, compared by value
 * against any OptionConfig.Key.
 */
package unnamed;

public final class OptionValue
        extends OptionConfig.Key {

    public final String id;

    public final Class valueClass;

    public final Object token;

    /**
     * id and valueClass must be non-null, with id checked first; token may be null.
     */
    public OptionValue(String id, Class valueClass, Object token) {
        if (id != null) {
            this.id = id;
            if (valueClass != null) {
                this.valueClass = valueClass;
                this.token = token;
            } else {
                throw new NullPointerException("Null valueClass");
            }
        } else {
            throw new NullPointerException("Null id");
        }
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public Object getToken() {
        return this.token;
    }

    @Override
    public Class getValueClass() {
        return this.valueClass;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else {
            // Accepts any OptionConfig.Key, not only OptionValue, and reads its fields through the
            // getters, so keys of other implementations with equal id, class and token compare
            // equal.
            if (other instanceof OptionConfig.Key) {
                OptionConfig.Key key = (OptionConfig.Key) other;
                if (this.id.equals(key.getId()) && this.valueClass.equals(key.getValueClass())) {
                    Object ownToken = this.token;
                    // A null token matches only a null token.
                    if ((ownToken == null) ? (key.getToken() == null) : ownToken.equals(key.getToken())) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    public int hashCode() {
        int idHash = this.id.hashCode();
        int classHash = this.valueClass.hashCode();
        Object ownToken = this.token;
        int tokenHash;
        // A null token adds 0, which keeps the hash consistent with equals treating two null
        // tokens as equal.
        if (ownToken == null) {
            tokenHash = 0;
        } else {
            tokenHash = ownToken.hashCode();
        }
        // Each step XORs in one field and multiplies by 1000003, so the order id, class, token
        // matters; int overflow wraps silently.
        return ((idHash ^ 1000003) * 1000003 ^ classHash) * 1000003 ^ tokenHash;
    }

    public String toString() {
        return "Option{id=" + this.id + ", valueClass=" + this.valueClass + ", token=" + this.token + "}";
    }
}
