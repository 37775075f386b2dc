/*
 * Flips a ViewGroup or a TextView in two halves using Rotate3dAnimation. start records the type,
 * the listener and the auto flag, then calls applyRotation to run the first half with an
 * accelerate interpolator. When that half ends, DisplayNextView posts SwapViews to the view if
 * auto is on. SwapViews calls onChange, then runs the second half with a decelerate interpolator,
 * and the end of that half calls onEnd. With auto off, the flip stops after the first half and
 * neither listener method is called.
 */
package pr.lifestyle.mydog;

import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

public class PR3DAnimation {
	
	/**
	 * The values are ordered so that one comparison with ROTATE_PAGE_LEFT separates full flips (0,
	 * 1) from page turns (2, 3).
	 */
	public static final int ROTATE_LEFT = 0;
	public static final int ROTATE_RIGHT = 1;	
	public static final int ROTATE_PAGE_LEFT = 2;
	public static final int ROTATE_PAGE_RIGHT = 3;
	
	/**
	 * Each constructor sets only one of these two views, so only that view is animated. start does
	 * nothing if that view was given as null.
	 */
	private ViewGroup mContainer = null;
	private TextView mTextContainer = null;
	private int mRotateType = ROTATE_LEFT;
	
	private OnPR3DAnimationListener mListener = null;
	
	private boolean mAuto = true;
	
	PR3DAnimation(ViewGroup container)
	{
		mContainer = container;		
	}
	
	PR3DAnimation(TextView tv)
	{
		mTextContainer = tv;
	}
	
	public void start(int nRotateType,boolean auto,OnPR3DAnimationListener listener)
	{
		
		if(mContainer == null && mTextContainer == null)
		{
			return;
		}
		
		mRotateType = nRotateType;
		mListener = listener;		
		mAuto = auto;
		
		// Any type value other than the four constants starts nothing, and no callback fires.
		if(nRotateType == ROTATE_LEFT)
        {
        	applyRotation(-1, 360,180);
        }
        else if(nRotateType == ROTATE_RIGHT)
        {
        	applyRotation(1, 0, 180);
        }
        else if(nRotateType == ROTATE_PAGE_LEFT)
        {       	        	
        	applyRotation(1,0,90);
        }
        else if(nRotateType == ROTATE_PAGE_RIGHT)
        {
        	applyRotation(-1, 360,270);
        }
	}
	
	/**
	 * Always runs the full flip, as start with auto true does; the page types do nothing here.
	 */
	public void start(int nRotateType,OnPR3DAnimationListener listener)
	{
		if(mContainer == null && mTextContainer == null)
		{
			return;
		}
				
		mRotateType = nRotateType;
		mListener = listener;
		mAuto = true;
		
		
		if(nRotateType == ROTATE_LEFT)
        {
        	applyRotation(-1, 360,180);
        }
        else if(nRotateType == ROTATE_RIGHT)
        {
        	applyRotation(1, 0, 180);
        }
	}

	/**
	 * 회전하기.
	 */
	public void applyRotation(int position, float start, float end) {
		float centerX=0;
		float centerY=0;
		
		if(mContainer != null)
		{
			// The centre is read when this is called, so a view that has not been laid out yet
			// gets a centre of 0,0.
			centerX = mContainer.getWidth() / 2f;		
			centerY = mContainer.getHeight() / 2f;	
		}
		
		if(mTextContainer != null)
		{
			centerX = mTextContainer.getWidth() / 2f;		
			centerY = mTextContainer.getHeight() / 2f;	
		}
		
		Rotate3dAnimation rotation = new Rotate3dAnimation(start, end,
				centerX, centerY, 0.0f, true);
		// For example, ROTATE_RIGHT (1) is below ROTATE_PAGE_LEFT (2) and gets 150 ms per half,
		// while ROTATE_PAGE_RIGHT (3) gets 300 ms.
		if(ROTATE_PAGE_LEFT > mRotateType)
		{
			rotation.setDuration(150);
		}
		else
		{
			rotation.setDuration(300);
		}
		
		// fillAfter holds the view at the end angle until SwapViews starts the second half, so it
		// does not jump back in between.
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(position));

		if(mContainer != null)
		{
			mContainer.startAnimation(rotation);
		}
		
		if(mTextContainer!=null)
		{
			mTextContainer.startAnimation(rotation);
		}
	}

	/**
	 * 클래스: DisplayNextView 기능: 회전 애니메이션 클래스
	 * 
	 */
	private final class DisplayNextView implements Animation.AnimationListener {
		/**
		 * Holds the direction sign passed from start (-1 or 1), or -100 to mark the second-half
		 * listener, which only reports onEnd.
		 */
		private final int mPosition;

		// 생성자
		private DisplayNextView(int position) {
			mPosition = position;
		}

		// 시작할 때
		public void onAnimationStart(Animation animation) {

		}

		// 끝날때
		public void onAnimationEnd(Animation animation) {
			
			if(mPosition == -100)
			{
				if(mListener != null)
				{
					mListener.onEnd();
				}
				return;
			}
			
			// Posting the second half to the view, rather than starting it here, defers it until
			// this animation callback has returned.
			if(mAuto)
			{ 
				if(mTextContainer!=null)
				{
					mTextContainer.post(new SwapViews(mPosition));
				}
				if(mContainer!=null)
				{
					mContainer.post(new SwapViews(mPosition));
				}
			}
		}

		public void onAnimationRepeat(Animation animation) {
		}
	}

	/**
	 * 클래스: SwapViews 기능: 회전 애니메이션 2
	 * 
	 */
	private final class SwapViews implements Runnable {
		private final int mPosition;

		public SwapViews(int position) {
			mPosition = position;
		}

		public void run() {
			float centerX=0;
			float centerY=0;
			
			if(mContainer != null)
			{
				centerX = mContainer.getWidth() / 2f;		
				centerY = mContainer.getHeight() / 2f;	
			}
			
			if(mTextContainer != null)
			{
				centerX = mTextContainer.getWidth() / 2f;		
				centerY = mTextContainer.getHeight() / 2f;	
			}
			

			Rotate3dAnimation rotation;

			if(mListener != null)
			{
				// onChange fires between the halves, before the second animation starts.
				mListener.onChange();
			}
			
			if(ROTATE_PAGE_LEFT > mRotateType)
			{
				// The sign picks the direction for full flips: ROTATE_RIGHT (position 1) goes 0 to
				// 180 and then 180 to 360, while ROTATE_LEFT (position -1) goes 360 to 180 and
				// then 180 to 0.
				if (mPosition > -1) {
					rotation = new Rotate3dAnimation(180, 360,
							centerX, centerY, 0.0f, false);
				} else {
					rotation = new Rotate3dAnimation(180, 0,
							centerX, centerY, 0.0f, false);
				}
				rotation.setDuration(150);
			}
			else
			{
				// For page turns, ROTATE_PAGE_LEFT (position 1) goes 0 to 90 and then 90 to 180,
				// and ROTATE_PAGE_RIGHT (position -1) goes 360 to 270 and then 270 to 180, so both
				// end at 180.
				if (mPosition > -1) {
					rotation = new Rotate3dAnimation(90, 180,
							centerX, centerY, 0.0f, false);
				} else {
					rotation = new Rotate3dAnimation(270, 180,
							centerX, centerY, 0.0f, false);
				}		
				rotation.setDuration(300);
			}
			
			rotation.setFillAfter(true);
			rotation.setInterpolator(new DecelerateInterpolator());
			// The -100 marker makes the end of this animation call onEnd instead of starting
			// another half.
			rotation.setAnimationListener(new DisplayNextView(-100));

			if(mContainer != null)
			{
				mContainer.startAnimation(rotation);
			}
			
			if(mTextContainer != null)
			{
				mTextContainer.startAnimation(rotation);
			}
		}
	}
}
