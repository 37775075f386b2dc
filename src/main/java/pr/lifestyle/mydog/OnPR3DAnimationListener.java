/*
 * PR3DAnimation calls onChange between the flip halves and onEnd after the second half.
 */
package pr.lifestyle.mydog;

interface OnPR3DAnimationListener {	
	public void onChange();
	public void onEnd();
}
