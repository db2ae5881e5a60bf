// Stand-in for Play services' parcel helper class: its static flag field.
package binder;

public final class ParcelSupport {
    public static int flag;

    private ParcelSupport() {
    }
}
