// Stand-in for a Google Mobile Ads internal: something that can be switched on and off.
package control;

public interface Switchable {
    void setEnabled(boolean enabled);
}
