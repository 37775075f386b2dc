/*
 * Receives the diary list loaded by MyDogThread.LoadDiary, on the handler's thread.
 */
package pr.lifestyle.mydog;

import java.util.ArrayList;

interface OnMyBabyDiaryListener {
	public void onResult(ArrayList<MyBabyDiary> diaries);
}
