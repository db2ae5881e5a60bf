package app.billing.result;

/**
 * A billing reply passed through LiveData: whether it succeeded, and its data.
 */
public class PurchaseResult<T> {
    public final boolean success;
    public final T data;

    public PurchaseResult(boolean success, T data) {
        this.success = success;
        this.data = data;
    }
}
