// Stand-in for a Play services tasks internal (obfuscated name): a completion listener that hands
// a failed task's exception to its failure listener j, under lock i.
package com.google.android.gms.tasks;

public class c_2 {
    public interface FailureListener {
        void g(Exception e);
    }

    public final Object i = new Object();
    public FailureListener j;

    public c_2(FailureListener listener) {
        this.j = listener;
    }
}
