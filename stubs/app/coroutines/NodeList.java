// Stand-in for kotlinx-coroutines' job NodeList (carried copy's name): the list of a job's handlers.
package app.coroutines;

public class NodeList {
}
