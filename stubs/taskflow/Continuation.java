// Stand-in for Play services' Continuation: turns a finished task into the next one.
package taskflow;

public interface Continuation {
    Object then(TaskResult task) throws Exception;
}
