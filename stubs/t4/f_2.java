// Stand-in for Firebase's ComponentFactory (obfuscated name): builds a component from a container.
package t4;

public interface f_2 {
    Object a(e_2 container);
}
