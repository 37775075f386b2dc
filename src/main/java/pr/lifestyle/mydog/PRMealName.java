/*
 * Meal name paired with its id; name starts null.
 */
package pr.lifestyle.mydog;

class PRMealName {
	String sName = null;
	int nId;
}
