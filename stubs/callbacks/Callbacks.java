// Stand-in for a Play services callbacks interface with no methods that the app calls.
package callbacks;

public interface Callbacks {
}
