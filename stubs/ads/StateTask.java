// Stand-in for a Google Mobile Ads internal: a task that acts on its state code.
package ads;

public abstract class StateTask {
    public int state;

    public abstract void update();
}
