/* Stand-in for the maker's recommended-app service: the answer to an image request. */
package pr.lib.prapp;

public interface OnRecommendAppImgListener {
	void onResult(int errCode);
}
