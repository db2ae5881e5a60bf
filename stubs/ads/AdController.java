// Stand-in for a Google Mobile Ads internal: an ad controller that can be destroyed.
package ads;

public interface AdController {
    void destroy();
}
