/*
 * Holds a single name string, null until set.
 */
package pr.lifestyle.mydog;

class PRName {
	String name;
}
