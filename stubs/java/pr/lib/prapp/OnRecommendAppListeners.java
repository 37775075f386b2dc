/* Stand-in for the maker's recommended-app service: the answer to a recommended-app request. */
package pr.lib.prapp;

public interface OnRecommendAppListeners {
	void onResult(int errCode, RecommendData data);
}
