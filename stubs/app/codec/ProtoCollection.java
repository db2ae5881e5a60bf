// Stand-in for protobuf-lite's BooleanList marker (package-private there).
package app.codec;

public interface ProtoCollection {
}
