// Stand-in for Play services' Cast client, the channel to a Cast receiver.
package cast;

public interface CastClient {
}
