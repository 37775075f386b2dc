/*
 * Shows two paged post lists in a two-page ViewPager, one fetched with BoomUp.titleType.NEW and
 * one with RECOMMAND, plus an ad bar, a write button and a nickname dialog. On create,
 * requestInitData chains page 1 of both lists and then both lists' images; only after the last
 * step succeeds does it set bInit, unlock scrolling and swap each page's spinner for its list.
 * Scrolling a list to its end appends a placeholder row with nId -1 and calls getTitleData for the
 * next page, and setDataListData later replaces that placeholder with the fetched rows. Failed
 * fetches fall back to 2-second CountDownTimer retries, either silent (getTitleErr, getImgErr) or
 * behind a retry dialog (initErrPopup, initImgErr). Fields ending in 1 serve the first list and
 * those ending in 2 the second, and mCurMode (0 or 1) picks which list the click and tab code use.
 */
package pr.lifestyle.mydog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nbpcorp.mobilead.sdk.MobileAdListener;
import com.nbpcorp.mobilead.sdk.MobileAdView;

import java.util.ArrayList;

import net.daum.adam.publisher.AdView;

import pr.lib.prapp.PRAd;

/**
 * Implements MobileAdListener only to supply onReceive, which ignores the result code.
 */
public class BoastActivity extends Activity implements MobileAdListener {
    /**
     * Both lists share one adapter class; the constructor's mode argument (0 or 1) decides whether
     * it reads dataList1 or dataList2.
     */
    private MyButtonListAdapter m_adapter1=null; 
    private MyButtonListAdapter m_adapter2=null; 
    /**
     * Each list stays null until requestInitData's fetch succeeds, and each later successful
     * initial load swaps in a fresh ArrayList after recycling the old one's bitmaps. The adapters
     * report 0 rows while a list is null.
     */
    private ArrayList<titleData> dataList1=null;
    private ArrayList<titleData> dataList2=null;    
    /**
     * Reassigned by every instantiateItem call, so it holds the spinner of whichever page was
     * built last; the code that ends loading finds each page's spinner through mView0 and mView1
     * instead.
     */
    private ProgressBar m_ProgressBar = null;
    
    /**
     * Set once the initial titles and images for both lists have loaded, and cleared at destroy.
     */
    private boolean bInit = false;         
    
	private ViewPager mPager;
	private PagerAdapterClass mPager_adapter = null;    
	   
	/**
	 * Last page number requested for list 1. It starts at 1 because page 1 comes from
	 * requestInitData, and getTitleData ignores any request for the page already stored here.
	 */
	private int mLoadedPage1 = 1;
	private boolean mLoadedImg1 = false;
	private boolean mLoadImgLock1 = false;
	
	private int mLoadedPage2 = 1;
	private boolean mLoadedImg2 = false;
	private boolean mLoadImgLock2 = false;
	
	/**
	 * Index of the page being shown, 0 for the NEW list and 1 for RECOMMAND; startUpdate and both
	 * tab labels keep it in step with the pager.
	 */
	private int mCurMode = 0;
    private DataMgr dataMgr = null;
    private boolean m_bButtonItem1 = false;
    private boolean m_bButtonItem2 = false;
    private boolean m_bPageEnd1 = false;
    private boolean m_bPageEnd2 = false;
    
    /**
     * Scroll paging gate for list 1: 1 blocks loading more, 0 allows it. It starts at 1 so nothing
     * is paged before the initial load ends, onScroll sets it to 1 before each request, and only a
     * successful page fetch sets it back to 0.
     */
    private int nScrollLock1 = 1;
    private int nScrollLock2 = 1;
    
    /**
     * Set once a fetch returns less than a full page of 10 rows, after which onScroll stops asking
     * for more pages of that list.
     */
    private boolean bAllLoaded1 = false;
    private boolean bAllLoaded2 = false;
    
    private AdView adamView = null;
    
    private MobileAdView adView = null;
    private String mUrId = null;  
    
    /**
     * Tab labels; the selected one gets background #44ffffff and the other #22ffffff, the same
     * white at a higher alpha.
     */
    private TextView newBtn = null;
    private TextView recommendBtn = null;
    
    /**
     * Loads the next page of list 1 when its last row comes into view.
     */
    private AbsListView.OnScrollListener mScrollListener1 = new AbsListView.OnScrollListener() {
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
            // An empty list, as before the first load, never starts paging.
            if (totalItemCount == 0) return;
			
			// True when the last row is visible; e.g. first visible 5 and 6 visible rows in a
			// total of 11 gives 5 + 6 = 11.
			if (firstVisibleItem + visibleItemCount == totalItemCount) {
				titleData data = new titleData();
				data.nId = -1;
				
				// The lock is set before the placeholder is added, so further onScroll calls while
				// the page loads cannot add a second placeholder or send a second request.
				if(nScrollLock1 != 1) {
				    if(bAllLoaded1 == false) {
				        nScrollLock1 = 1;					    
				        // The nId -1 row is drawn from progress_item as view type 1, and
				        // setDataListData removes it as the list's last element when the page
				        // arrives.
				        dataList1.add(data);
					    m_adapter1.notifyDataSetChanged();
					    
						// Asks for the page after the last one requested; right after the initial
						// load mLoadedPage1 is 1, so this requests page 2.
						getTitleData(BoomUp.titleType.NEW, mLoadedPage1 + 1);				        
				    }
				}
			}
		}
		
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {	
		}
	};    

	/**
	 * Same paging logic as mScrollListener1, applied to list 2 with the RECOMMAND type and its own
	 * lock, flag and page counter.
	 */
	private AbsListView.OnScrollListener mScrollListener2 = new AbsListView.OnScrollListener() {
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
            if (totalItemCount == 0) return;
			
			if (firstVisibleItem + visibleItemCount == totalItemCount) {
				titleData data = new titleData();
				data.nId = -1;
				
				if(nScrollLock2 != 1) {
				    if(bAllLoaded2 == false) {
				        nScrollLock2 = 1;
				    
				        dataList2.add(data);
				        m_adapter2.notifyDataSetChanged();
				        
						getTitleData(BoomUp.titleType.RECOMMAND, mLoadedPage2 + 1);
				    }
                }    				
			}
		}
		
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {	
		}
	};	
	    
	/**
	 * Opens ContentsActivity for the tapped row of the list being shown.
	 */
	private AdapterView.OnItemClickListener mListListener = new AdapterView.OnItemClickListener(){
		public void onItemClick(AdapterView<?> parent,
				View view, int position, long id) {
        	titleData data = null;		
        	
        	// The list is chosen by mCurMode, not by the parent view, so this relies on mCurMode
        	// matching the visible page.
        	if(mCurMode == 0) {
        		data = dataList1.get(position);        		
        	} else if(mCurMode == 1) {
        		data = dataList2.get(position);
        	}   	
        	
        	// Loading placeholders (-1) and deleted posts (-2, drawn by getView) cannot be opened.
        	if(data.nId == -2 || data.nId == -1) return;
        	
    		Intent intent = new Intent(BoastActivity.this, ContentsActivity.class);	
    		// The row goes over as a parcelable alongside its id, its position in the list, the
    		// stored nickname and the list type.
    		titleDataParcelable pc = new titleDataParcelable(data);
    		    		
    		intent.putExtra("titleData", pc);
    		intent.putExtra("ID", data.nId);
    		intent.putExtra("IDX", position);
    		
    		// SID stays null when no nickname has been set.
    		PRName wName = dataMgr.getName();
    		String sName = null;
    		if(wName != null) {
    			sName = wName.name;
    		}
    		
    		intent.putExtra("SID", sName);
    		
    		int nType = 0;
    		if(mCurMode == 0) {
    			nType = BoomUp.titleType.NEW;
    		} else if(mCurMode == 1) {
    			nType = BoomUp.titleType.RECOMMAND;
    		}
    		
    		intent.putExtra("TYPE", nType);
    		    		
    		// The result comes back to onActivityResult under BODY_BACK, which refreshes both
    		// lists.
    		startActivityForResult(intent, BoomUp.requestCode.BODY_BACK);		        		
    		overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);    		
		}
	};
             	
    /**
     * Builds the pager's two pages from pager_item, giving each the matching list adapter, scroll
     * listener and the shared click listener.
     */
    class PagerAdapterClass extends PagerAdapter
    {
    	private LayoutInflater mInflater;
   
    	/**
    	 * Keep the last view built for each position so requestInitData's final step can reveal
    	 * the lists on pages that were built while loading.
    	 */
    	public View mView0 = null;
    	public View mView1 = null;
    	
    	public PagerAdapterClass(Context c)
    	{
    		super();
    		mInflater = LayoutInflater.from(c);
    	}

    	@Override
    	public int getCount()
    	{
    		// The page count is fixed: position 0 is the NEW list and position 1 the RECOMMAND
    		// list.
    		return 2;
    	}

    	@Override
    	public Object instantiateItem(View pager, int position)
    	{
    		View v = mInflater.inflate(R.layout.pager_item,null);
    		if(position==0) {
    			mView0 = v;
    		} else if(position==1) {
    			mView1 = v;
    		}
    		
    		ListView bt = (ListView)v.findViewById(R.id.ListView01);
    		
    		m_ProgressBar = (ProgressBar)v.findViewById(R.id.progressBar1);
    		LinearLayout ll = (LinearLayout)v.findViewById(R.id.listLayout);
    		
            // A page built before the initial load shows the spinner and hides the list; one built
            // afterwards shows the list at once.
            if(bInit == false) {
            	m_ProgressBar.setVisibility(View.VISIBLE);
            	ll.setVisibility(View.INVISIBLE);
            } else {
            	m_ProgressBar.setVisibility(View.INVISIBLE);
            	ll.setVisibility(View.VISIBLE);
            }		    	
    		
    		// A fully transparent cache color hint keeps the list from painting a solid background
    		// while it scrolls.
    		bt.setCacheColorHint(Color.parseColor("#00000000"));
    		// The empty view shows while the adapter reports 0 rows, i.e. until the list has data,
    		// with the loading text set below.
    		bt.setEmptyView(((TextView)v.findViewById(R.id.list_empty)));
    		
    		if(position==0) {
    			bt.setAdapter(m_adapter1);
    			
                final TextView tv = (TextView)v.findViewById(R.id.list_empty);
            	tv.setText("로딩중...");
            	
            	bt.setOnScrollListener(mScrollListener1);            	
    		}
    		else if(position==1) {
    			bt.setAdapter(m_adapter2);
                final TextView tv = (TextView)v.findViewById(R.id.list_empty);                
            	tv.setText("로딩중...");  
            	
            	bt.setOnScrollListener(mScrollListener2);              	
    		}    		
    		
    		bt.setOnItemClickListener(mListListener);    
   
    		((ViewPager)pager).addView(v, 0);
    		return v;
    	}

    	@Override
    	public void destroyItem(View pager, int position, Object view)
    	{
    		((ViewPager)pager).removeView((View)view);
    	}

    	@Override
    	public boolean isViewFromObject(View pager, Object obj)
    	{
    		return pager == obj;
    	}

    	/**
    	 * No pager state is kept; pages are rebuilt from the activity's fields.
    	 */
    	@Override public void restoreState(Parcelable state, ClassLoader loader) {}
    	@Override public Parcelable saveState() {return null;}
    	
    	/**
    	 * At the start of each pager update, copies the pager's current item into mCurMode and
    	 * repaints the tab labels if a swipe changed the page.
    	 */
    	@Override
        public void startUpdate(View container) {
    		int pos = mPager.getCurrentItem();	
    		
    		if(mCurMode!=pos) {
    			mCurMode = pos;
    			
                if(mCurMode == 0) {
                	newBtn.setBackgroundColor(Color.parseColor("#44ffffff"));
                	recommendBtn.setBackgroundColor(Color.parseColor("#22ffffff"));	
                } else {
                	newBtn.setBackgroundColor(Color.parseColor("#22ffffff"));
                	recommendBtn.setBackgroundColor(Color.parseColor("#44ffffff"));			
                }
    		}
    	}
    	
    	/**
    	 * After each pager update, refreshes the adapter of the page now shown.
    	 */
    	@Override
        public void finishUpdate(View container) {
			if(mCurMode == 0) {
               m_adapter1.notifyDataSetChanged();
			} else if(mCurMode == 1) {
				m_adapter2.notifyDataSetChanged();		                    			
			}
    	}    	
    }  	    
    
    /**
     * Row adapter for one list; mMode 0 reads dataList1 and mMode 1 reads dataList2 (getCount
     * sends any other mode to dataList2).
     */
    public class MyButtonListAdapter extends BaseAdapter {
        Context maincon;
        LayoutInflater Inflater;
        int mMode=0;
        
        public MyButtonListAdapter(Context context, int nMode) {
            super();
            
            maincon=context;
            Inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            
            mMode = nMode;
        }
 
        // 리스트 항목의 총 갯수
        public int getCount() {
        	// Returns 0 while the list is null so the page's empty view shows instead of rows.
        	if(mMode == 0) {
        		if(dataList1 == null || dataList1.size() == 0) {
        			return 0;
        		} else {
        		    return dataList1.size();
        		}     		
        	} else {
        		if(dataList2 == null || dataList2.size() == 0) {
        			return 0;
        		} else {
        		    return dataList2.size();
        		}  
        	}
        }
 
        /**
         * Rows are read from the data lists by position, so no item object is returned.
         */
        public Object getItem(int position) {
                return null;
        }
 
        // position과 대응되는 id값을 반환한다.
        public long getItemId(int position) {
                return position;
        }
        
        /**
         * Type 1 only for the nId -1 loading placeholder; normal posts and deleted posts (-2) are
         * type 0.
         */
        public int getItemViewType(int pos) {
            titleData data = null;        	
        	if(mMode == 0) {
        		data = dataList1.get(pos);
        	} else if(mMode == 1) {
        		data = dataList2.get(pos);
        	}
        	
        	int nDataType = 0;
        	
        	if(data.nId!=-1) {
        		nDataType = 0;
        	} else {
        		nDataType = 1;
        	}
        	
        	return nDataType;
        }
        
        /**
         * With two types the ListView recycles progress rows and post rows separately, so a
         * convertView always has the layout of its own type.
         */
        public int getViewTypeCount() {
                return 2;
        }
 
        // position번째에 보여질 뷰이다.
        public View getView(int position, View convertView, ViewGroup parent) {  
            int nViewType = getItemViewType(position);
            titleData data = null;
            
         	// Inflates only when no recycled view is given, choosing the layout by view type.
         	if(convertView==null) {
        		if(nViewType == 0) {
        			convertView = Inflater.inflate(R.layout.list_item, parent, false);
        		} else if(nViewType == 1) {
        			convertView = Inflater.inflate(R.layout.progress_item, parent, false);
        		}          		
         	}

         	// Before the initial load completes rows are returned unfilled; the final step of
         	// loading calls setAdapter and notifyDataSetChanged so they are drawn again.
         	if(bInit == false) return convertView;
         	
            if(nViewType == 0) {
            	ImageView iv = (ImageView)convertView.findViewById(R.id.imageView1);
            	TextView tv2 = (TextView)convertView.findViewById(R.id.textView2);     
            	TextView tv5 = (TextView)convertView.findViewById(R.id.textView5);
            	TextView tv1 = (TextView)convertView.findViewById(R.id.textView1);
                
            	// The default image is set first because a recycled row may still show another
            	// post's bitmap.
            	iv.setImageResource(R.drawable.baby_add);
            	
            	data = null;
            	
            	if(mMode == 0) {
            		data = dataList1.get(position);
            	} else if(mMode == 1) {
            		data = dataList2.get(position);
            	}               	  

            	// A deleted post shows the deleted-post notice and clears the count and date
            	// fields.
            	if(data.nId == -2) {
            		iv.setImageResource(R.drawable.baby_add); 
                	tv2.setText("삭제된 게시물입니다.");
                	tv5.setText("");
                	tv1.setText("");     

            	} else {
                	tv2.setText(data.sSubject);     
                	// Shows the view count nViewCnt, a separator and the date converted by setYMD.
                	tv5.setText("조회: " + data.nViewCnt + "  |  " + setYMD(data.sDate));
                	tv1.setText("" + data.nRecommendCnt);     
                	
                	// The recommend icon and count are hidden at zero and shown otherwise; both
                	// branches set visibility since a recycled row can carry the other state.
                	if(data.nRecommendCnt==0) {
                		ImageView iv2 = (ImageView)convertView.findViewById(R.id.imageView2); 
                		iv2.setVisibility(View.GONE);
                	    tv1.setVisibility(View.GONE);    
                	} else {
                		ImageView iv2 = (ImageView)convertView.findViewById(R.id.imageView2);                		
                		iv2.setVisibility(View.VISIBLE);
                	    tv1.setVisibility(View.VISIBLE);                     		
                	}
                	
            		// The bitmap stays the default image until an image fetch fills bmpImg and the
            		// adapter is notified.
            		if(data.bmpImg != null) {
            			iv.setImageBitmap(data.bmpImg);
            		}            		            		
            	} 
            }
       
            return convertView;
        }
    }  
    
	/**
	 * Fills the R.id.ad layout by registering three ad types with PRAd and then starting it.
	 */
	public void AddAdam() {
		RelativeLayout ll = (RelativeLayout)findViewById(R.id.ad);
		
		PRAd prAd = new PRAd(this, ll);
		
		prAd.addAd(PRAd.ADPOST_TYPE, PR.AD_ADPOST);
		prAd.addAd(PRAd.ADAM_TYPE, PR.AD_ADAM);			
		prAd.addAd(PRAd.ADMOB_TYPE, PR.AD_ADMOB);					
		
		prAd.start();				
	}      
    
    /**
     * Starts the initial data load and wires the write button and the nickname button.
     */
    private void getNotice() {
        requestInitData();

        ImageButton bt = (ImageButton) findViewById(R.id.button1);  
        bt.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	PRName wName = dataMgr.getName();
                	
                	// Writing needs a nickname; without one a toast is shown, otherwise
                	// WriteActivity starts with the name as "ID".
                	if(wName == null) {
                		Toast.makeText(BoastActivity.this, "별명을 먼저 설정 하셔야 합니다.", Toast.LENGTH_SHORT).show();	
                	} else {
                		Intent it = new Intent(BoastActivity.this, WriteActivity.class);
                		it.putExtra("ID", wName.name);
                		startActivity(it);
                		overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);                  		                		
                	}
                }
        });
        
        // Opens a borderless, title-less dialog for setting the nickname, prefilled with the
        // current one if any.
        Button bt2 = (Button) findViewById(R.id.button2);  
        bt2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
        		final Dialog dialog = new Dialog(BoastActivity.this);
        		LayoutInflater localInflater = getLayoutInflater();
        		View innerView = localInflater.inflate(R.layout.name_popup, null);
        		
        		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        		dialog.setOwnerActivity(BoastActivity.this);
        		dialog.setContentView(innerView);
        		
        		final EditText et = (EditText) dialog.findViewById(R.id.editText1);
        		
        		PRName wName = dataMgr.getName();
        		
        		if(wName != null) {
            		et.setText(wName.name);                        			
        		}
        		
        		Button btnOk = (Button) dialog.findViewById(R.id.button1);
        		btnOk.setOnClickListener(new View.OnClickListener() {
        			public void onClick(View v) {
        				// An empty entry only shows a toast and leaves the stored name unchanged;
        				// the dialog is dismissed in both cases.
        				if(et.getText().toString().length() <= 0) {
                    		Toast.makeText(BoastActivity.this, "별명을 입력하셔야 합니다.", Toast.LENGTH_SHORT).show();	
        				} else {        				
    	            		dataMgr.setName(et.getText().toString());    	            		
                    		Toast.makeText(BoastActivity.this, "별명을 설정 하였습니다.", Toast.LENGTH_SHORT).show();		                    		
        				}            					
        					
        				dialog.dismiss();
        			}
        		});    	            			
        		    	            	     
        		dialog.show();
            					
            }
        });         
     
    }			

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		setContentView(R.layout.boast_list);
		
		AddAdam();		
	
		dataMgr = new DataMgr(this);
		
        // Adapter 생성
        m_adapter1 = new MyButtonListAdapter(this, 0);
        m_adapter2 = new MyButtonListAdapter(this, 1);

		// The adapters are created above before the pager adapter because instantiateItem attaches
		// them to the page lists.
		mPager = (ViewPager)findViewById(R.id.pager);
		mPager_adapter = new PagerAdapterClass(getApplicationContext());
		mPager.setAdapter(mPager_adapter);
		mPager.setCurrentItem(0);
        
        getNotice();
        
        newBtn = (TextView) findViewById(R.id.textView3);  	
        recommendBtn = (TextView) findViewById(R.id.textView4);  	
        
        newBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// Acts only when switching tabs; mCurMode and colors are set before
            	// setCurrentItem, so startUpdate then finds the mode already equal to the pager
            	// position and does not repaint again.
            	if(mCurMode==1) {
					mCurMode=0;    
                	newBtn.setBackgroundColor(Color.parseColor("#44ffffff"));
                	recommendBtn.setBackgroundColor(Color.parseColor("#22ffffff"));	
    				
                	mPager.setCurrentItem(0);
            	}
            }
        });   
        
        recommendBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	if(mCurMode==0) {
					mCurMode=1;    			
					
                	newBtn.setBackgroundColor(Color.parseColor("#22ffffff"));
                	recommendBtn.setBackgroundColor(Color.parseColor("#44ffffff"));	
    				
                	mPager.setCurrentItem(1);
            	}
            }
        });          
    }

    
    /**
     * Turns a "year-month-day time" string into year, month and day text with 년, 월 and 일 suffixes.
     * It finds the first '-', then the next '-', then the first space, and copies the text between
     * them. E.g. "abcd-ef-gh ij": i is 4 gives "abcd", j is 7 gives length 7 - 1 - 4 = 2 from
     * offset 5, "ef", and k is 10 gives "gh", so the result is "abcd년 ef월 gh일".
     */
    public String setYMD(String sDate) {
    	String sResult = null;
    	
        int nLen = sDate.length();
        
        // ch is filled only as far as each scan reaches, and each String.valueOf reads only chars
        // already copied.
        char[] ch = new char[nLen];
        
        int i;

        for (i = 0; i < nLen; i++) {
        	ch[i] = sDate.charAt(i);
        	if(ch[i]=='-') {
        		String sYear = String.valueOf(ch, 0, i);                	                		
        		sResult = sYear + "년 ";
        		break;
        	}
        }
        
        int j;    
        
        for (j = i + 1; j < nLen; j++) {
        	ch[j] = sDate.charAt(j);
        	if(ch[j]=='-') {
        		String sMonth = String.valueOf(ch, i + 1, j - 1 - i);                	                		
        		sResult += sMonth + "월 ";        		
        		break;
        	}
        }    
        
        // If no space follows the day, the day part is not appended.
        for (int k = j + 1; k < nLen; k++) {
        	ch[k] = sDate.charAt(k);
        	if(ch[k]==' ') {
        		String sDay = String.valueOf(ch, j + 1, k - 1 - j);                	                		
        		sResult += sDay + "일";
        		break;
        	}
        }   
    	
        return sResult;
    }
    
    
    /**
     * Coming back from a post refreshes both lists, whichever one was opened.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == BoomUp.requestCode.BODY_BACK) {
            	m_adapter1.notifyDataSetChanged();
            	m_adapter2.notifyDataSetChanged();
            }
        }
    }

    /**
     * Appends every fetched row in order; used for page 1, where no placeholder exists.
     */
    private void setInitRequestData(ArrayList<titleData> destList, ArrayList<titleData> srcList) {
        int i;
        titleData data = null;
     
        for (i=0; i<srcList.size(); i++) {
        	data = srcList.get(i);
        	destList.add(data);
        }
    }
    
    /**
     * Used for later pages: drops the last row, the nId -1 placeholder added by onScroll, then
     * appends the new page. It relies on exactly one placeholder at the end, which the scroll lock
     * ensures.
     */
    private void setDataListData(ArrayList<titleData> destList, ArrayList<titleData> srcList) {
        int i;
        titleData data = null;
        int nSize = destList.size();
        
    	destList.remove(nSize - 1);
        
        for (i=0; i<srcList.size(); i++) {
        	data = srcList.get(i);
        	destList.add(data);
        }
    }    
    
    /**
     * Frees each row's bitmap before clearing the list; callers then replace the list and notify
     * the adapter.
     */
    public void recycleDataList(ArrayList<titleData> dataList) {
    	int nSize = dataList.size();
    	titleData data = null;
       	
    	for(int i=0;i<nSize;i++) {	
    		data = dataList.get(i);
    		
    		if(data.bmpImg != null) {
    			data.bmpImg.recycle();
    		}
    	}
    	
    	dataList.clear();
    }

    /**
     * Runs the initial load as a chain in which each step starts from the previous step's success:
     * NEW titles, RECOMMAND titles, NEW images, RECOMMAND images, then setup. This order
     * guarantees both lists exist before images load. A title failure shows initErrPopup, whose
     * retry restarts the whole chain; an image failure shows initImgErr, which repeats only the
     * image steps.
     */
    public void requestInitData() {    	
        final Server server = new Server();       
        
        server.getTitle(this, BoomUp.titleType.NEW, 1,new OnTitleListener() {
            @Override
            public void onResult(int errCode, final ArrayList<titleData> dataList) {
                if(errCode==0) {
                	if(dataList1 != null) {
                		recycleDataList(dataList1);
                	}
                	
                	// A fresh list is assigned and the adapter notified before filling, so the
                	// adapter never reads the recycled list.
                	dataList1 = new ArrayList<titleData>();
                	m_adapter1.notifyDataSetChanged();
                	setInitRequestData(dataList1, dataList);
                	
                	// Fewer than 10 rows means page 1 is already the last page.
                	if(dataList1.size() < 10) {
                	    bAllLoaded1 = true;
                	}
                	
                    server.getTitle(BoastActivity.this, BoomUp.titleType.RECOMMAND, 1,new OnTitleListener() {
                        @Override
                        public void onResult(int errCode, final ArrayList<titleData> dataList) {
                            if(errCode==0) {
                            	if(dataList2 != null) {
                            		recycleDataList(dataList2);
                            	}
                            	
                                dataList2 = new ArrayList<titleData>();
                            	m_adapter2.notifyDataSetChanged();
                                setInitRequestData(dataList2, dataList);
                            	if(dataList2.size() < 10) {
                            	    bAllLoaded2 = true;
                            	}
                
                    			mLoadImgLock1 = true;
                    			mLoadImgLock2 = true;
                    			
	                            // Image requests for page 1 get the whole list; the type and end
	                            // values passed back are not used here.
	                            server.getTitleImg(BoastActivity.this, dataList1, BoomUp.titleType.NEW, 1, new OnTitleImgListener() {
	                                @Override
	                                public void onResult(int errCode, int nType, int nEnd) {
	                                    if(errCode==0) {
	                                        server.getTitleImg(BoastActivity.this, dataList2, BoomUp.titleType.RECOMMAND, 1, new OnTitleImgListener() {
	                                            @Override
	                                            public void onResult(int errCode, int nType, int nEnd) {
	                                                if(errCode==0) {
	                                                	mLoadImgLock1 = false;
	                                                	mLoadedImg1 = true;
	                                                	
	                                                	mLoadImgLock2 = false;
	                                                	mLoadedImg2 = true;                                               			    
	                                                	
	                                                	// Scroll paging for both lists is unlocked only
	                                                	// after both lists' images have loaded.
	                                                	nScrollLock1 = 0;
	                                                	nScrollLock2 = 0;
                                                			                        				                                   

	                            	                	// Because bInit is set just above, the checks below
	                            	                	// always show the list and hide the spinner.
	                            	                	bInit = true;   
	                            	                	
	                            	                	// Reattaching the adapter to a page built during
	                            	                	// loading redraws rows that getView returned
	                            	                	// unfilled while bInit was false.
	                            	                	if(mPager_adapter.mView0 != null) {
	                            	                		ProgressBar pb = (ProgressBar)mPager_adapter.mView0.findViewById(R.id.progressBar1);
	                            	                		LinearLayout ll = (LinearLayout)mPager_adapter.mView0.findViewById(R.id.listLayout);
	                            	                		ListView lv = (ListView)mPager_adapter.mView0.findViewById(R.id.ListView01);
	                            	                		lv.setAdapter(m_adapter1);
	                            	                		
	                                                   	    if(bInit == false) {
	                                                    	    pb.setVisibility(View.VISIBLE);
	                                                        	ll.setVisibility(View.INVISIBLE);
	                                                   	    } else {
	                                                    	    pb.setVisibility(View.INVISIBLE);
	                                                        	ll.setVisibility(View.VISIBLE);
	                                                   	    }		    		                            	                		
	                            	                	}
	                            	                	
	                            	                	if(mPager_adapter.mView1 != null) {
	                            	                		ProgressBar pb = (ProgressBar)mPager_adapter.mView1.findViewById(R.id.progressBar1);	                            	                		
	                            	                		LinearLayout ll = (LinearLayout)mPager_adapter.mView1.findViewById(R.id.listLayout);
	                            	                		ListView lv = (ListView)mPager_adapter.mView1.findViewById(R.id.ListView01);
	                            	                		lv.setAdapter(m_adapter2);	                            	                		
	                            	                		
	                                                   	    if(bInit == false) {
	                                                    	    pb.setVisibility(View.VISIBLE);
	                                                        	ll.setVisibility(View.INVISIBLE);
	                                                   	    } else {
	                                                    	    pb.setVisibility(View.INVISIBLE);
	                                                        	ll.setVisibility(View.VISIBLE);
	                                                   	    }		    		                            	                		
	                            	                	}               
	                                    	                	
	                            	                	m_adapter1.notifyDataSetChanged();
	                            		    		    m_adapter2.notifyDataSetChanged();                            	                	                                                    
                                            		    
                                                } else {
                                                    initImgErr();
                                                }
                                            }
                                        });
                                    }
                                    else {
                                    	initImgErr();
                                    }
                                }

                            });
                			                    			    
                        } else {                	
                        	// Failure of the RECOMMAND page-1 fetch also restarts from the NEW
                        	// list, since the retry reruns requestInitData.
                        	initErrPopup();
                        }
                        
                        }
                    });
                }
                else {
                	initErrPopup();
                }
            }
        });   
    }

    /**
     * Network error dialog with a single retry button; retrying waits 2 seconds on a
     * CountDownTimer and then reruns the whole initial load.
     */
    private void initErrPopup() {
        AlertDialog.Builder dlg = new AlertDialog.Builder(this);

        dlg.setTitle(getString(R.string.app_name));
        dlg.setMessage("네트워크를 연결할수 없습니다.");
        dlg.setPositiveButton("재시도",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dlg, int which) {
    				    CountDownTimer tempTimer = new CountDownTimer(2000, 2000) {
					
    					    public void onTick(long millisUntilFinished) {
    					    }
					

						    public void onFinish() {
						    	requestInitData();
						    }					 	
    				    };

    				    tempTimer.start();	 
    			    }
    		    });
    		    
        dlg.show();		     			
    }         	
	
    /**
     * Network error dialog for the image steps; retrying waits 2 seconds and then, with a new
     * Server, refetches both lists' page-1 images and finishes with the same setup steps as
     * requestInitData.
     */
    public void initImgErr() {
        AlertDialog.Builder dlg = new AlertDialog.Builder(this);

        dlg.setTitle(getString(R.string.app_name));
        dlg.setMessage("네트워크를 연결할수 없습니다.");
        dlg.setPositiveButton("재시도",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dlg, int which) {
    				    CountDownTimer tempTimer = new CountDownTimer(2000, 2000) {
					
    					    public void onTick(long millisUntilFinished) {
    					    }
					
						    // Locks are set again before the refetch, just as in requestInitData.
						    public void onFinish() {
            			        mLoadImgLock1 = true;		
            			        mLoadImgLock2 = true;
            			        
	                            final Server server = new Server();    
	                            
	                            server.getTitleImg(BoastActivity.this, dataList1, BoomUp.titleType.NEW, 1, new OnTitleImgListener() {
	                                @Override
	                                public void onResult(int errCode, int nType, int nEnd) {
	                                    if(errCode==0) {
	                                        server.getTitleImg(BoastActivity.this, dataList2, BoomUp.titleType.RECOMMAND, 1, new OnTitleImgListener() {
	                                            @Override
	                                            public void onResult(int errCode, int nType, int nEnd) {
	                                                if(errCode==0) {
	                                                	mLoadImgLock1 = false;
	                                                	mLoadedImg1 = true;
	                                                	
	                                                	mLoadImgLock2 = false;
	                                                	mLoadedImg2 = true;                                               			    
	                                                	
	                                                	nScrollLock1 = 0;
	                                                	nScrollLock2 = 0;
                                                			                        				                                   

	                            	                	bInit = true;   
	                            	                	
	                            	                	if(mPager_adapter.mView0 != null) {
	                            	                		ProgressBar pb = (ProgressBar)mPager_adapter.mView0.findViewById(R.id.progressBar1);
	                            	                		LinearLayout ll = (LinearLayout)mPager_adapter.mView0.findViewById(R.id.listLayout);
	                            	                		ListView lv = (ListView)mPager_adapter.mView0.findViewById(R.id.ListView01);
	                            	                		lv.setAdapter(m_adapter1);
	                            	                		
	                                                   	    if(bInit == false) {
	                                                    	    pb.setVisibility(View.VISIBLE);
	                                                        	ll.setVisibility(View.INVISIBLE);
	                                                   	    } else {
	                                                    	    pb.setVisibility(View.INVISIBLE);
	                                                        	ll.setVisibility(View.VISIBLE);
	                                                   	    }		    		                            	                		
	                            	                	}
	                            	                	
	                            	                	if(mPager_adapter.mView1 != null) {
	                            	                		ProgressBar pb = (ProgressBar)mPager_adapter.mView1.findViewById(R.id.progressBar1);	                            	                		
	                            	                		LinearLayout ll = (LinearLayout)mPager_adapter.mView1.findViewById(R.id.listLayout);
	                            	                		ListView lv = (ListView)mPager_adapter.mView1.findViewById(R.id.ListView01);
	                            	                		lv.setAdapter(m_adapter2);	                            	                		
	                            	                		
	                                                   	    if(bInit == false) {
	                                                    	    pb.setVisibility(View.VISIBLE);
	                                                        	ll.setVisibility(View.INVISIBLE);
	                                                   	    } else {
	                                                    	    pb.setVisibility(View.INVISIBLE);
	                                                        	ll.setVisibility(View.VISIBLE);
	                                                   	    }		    		                            	                		
	                            	                	}               
	                                    	                	
	                            	                	m_adapter1.notifyDataSetChanged();
	                            		    		    m_adapter2.notifyDataSetChanged();                            	                	                                                    
                                            		    
                                                } else {                                            
                                                    initImgErr();
                                                }
                                            }
                                        });
                                    }
                                    else {
                                    	initImgErr();
                                    }
                                }
                            });              
						    	              
						    }					 	
    				    };

    				    tempTimer.start();		    				    	    
    			    }
    		    });
    		    
        dlg.show();		    	
    }   
    
    /**
     * Retries the image fetch for one list every 2 seconds, rescheduling itself on each failure,
     * with no user prompt. It does nothing before initialization or after destroy.
     */
    public void getImgErr(ArrayList<titleData> dataList, int nType) {
        // Final copies let the timer's callback use the arguments.
        final ArrayList<titleData> tdataList = dataList;
        final int tnType = nType;

    	// bInit is checked once, when the retry is scheduled.
    	if(bInit == false) return;
    	
    	CountDownTimer tempTimer = new CountDownTimer(2000, 2000) {
		
			public void onTick(long millisUntilFinished) {
			}
		
			public void onFinish() {
				Server server = new Server();
				
                server.getTitleImg(BoastActivity.this, tdataList, tnType, 1, new OnTitleImgListener() {
                    @Override
                    public void onResult(int errCode, int nType, int nEnd) {
                        if(errCode==0) {
                        	MyButtonListAdapter adapter = null;
                        	
                        	// The list is chosen from the type passed back by the image callback.
                        	if(nType == BoomUp.titleType.NEW) {
                        		mLoadImgLock1 = false;
                        	    mLoadedImg1 = true;
                        	    adapter = m_adapter1;
                        	} else if(nType == BoomUp.titleType.RECOMMAND) {
                        		mLoadImgLock2 = false;
                        	    mLoadedImg2 = true;                        	
                        	    adapter = m_adapter2;
                        	}
                        	
                        	adapter.notifyDataSetChanged();
                        } else {                       
                            getImgErr(tdataList, tnType);
                        }
                    }
                });				
			}					 	
	    };

	    tempTimer.start();	    	
    }	
    
    /**
     * Retries a page fetch every 2 seconds until it succeeds or the screen is destroyed, with no
     * prompt. On success it performs the same list update and image fetch as getTitleData.
     */
    public void getTitleErr(int nType, int nPage) {
        // Final copies let the timer and fetch callbacks use the type and page.
        final int mType = nType;
        final int mPage = nPage;
        final Server server = new Server();                            
    	
    	if(bInit == false) return;
    	
    	CountDownTimer tempTimer = new CountDownTimer(2000, 2000) {
		
			public void onTick(long millisUntilFinished) {
			}
		
			public void onFinish() {
                 server.getTitle(BoastActivity.this, mType, mPage, new OnTitleListener() {
                     @Override
                     public void onResult(int errCode, final ArrayList<titleData> dataList) {
                         if(errCode==0) {
                        	 if(mType == BoomUp.titleType.NEW) {
                        		 // A later page counts as the last when it does not hold exactly
                        		 // 10 rows.
                        		 if(dataList.size() != 10) {
                        		     bAllLoaded1 = true;
                        		 }
                        		 
                        		 setDataListData(dataList1, dataList);
                        		 m_adapter1.notifyDataSetChanged();
                    			 mLoadImgLock1 = true;
                    			 nScrollLock1 = 0;                        		 
                        	 } else if(mType == BoomUp.titleType.RECOMMAND) {
                        		 if(dataList.size() != 10) {
                        		     bAllLoaded2 = true;
                        		 }
                        		 
                        		 setDataListData(dataList2, dataList);
                        		 m_adapter2.notifyDataSetChanged();	                    			 
                    			 mLoadImgLock2 = true;
                    			 nScrollLock2 = 0;
                        	 }	
                        	 
                        	 // Images are fetched only for the rows of the new page, not for the
                        	 // whole list.
                        	 if(dataList.size() != 0) {
    	                         server.getTitleImg(BoastActivity.this, dataList, mType, 1, new OnTitleImgListener() {
    	                             @Override
    	                             public void onResult(int errCode, int nType, int nEnd) {
    	                                 if(errCode==0) {
    	                                	 MyButtonListAdapter adapter = null;
    	                                	 
    	                                	 if(nType == BoomUp.titleType.NEW) {
    	                                		 mLoadedImg1 = true;
    	                                		 mLoadImgLock1 = false;
    	                                		 adapter = m_adapter1;
    	                                	 } else if(nType == BoomUp.titleType.RECOMMAND) {
    	                                		 mLoadedImg2 = true;
    	                                		 mLoadImgLock2 = false;	                                		 
    	                                		 adapter = m_adapter2;
    	                                	 }
    	                                	 
    	                                	 adapter.notifyDataSetChanged();
    	                                 } else {                                         	
    	                                	 getImgErr(dataList, nType);
    	                                 }
    	                                 
    	                             }
    	                         });
                        	 }                                                             
                         }  
                         else { 
                          	 // A failure schedules the same page again 2 seconds later.
                          	 getTitleErr(mType, mPage);
                         }
                     }
                 });
		    }					 	
		};

	    tempTimer.start();			
    }	
    
    /**
     * Fetches one more page for a list; reached from onScroll with the page after the last one
     * requested.
     */
    private void getTitleData(int nType, int nPage) {
        final int mType = nType;
        final int mPage = nPage;    	
    	
    	// No paging happens before the initial load completes.
    	if(bInit == false) return;
    	
    	if(nType == BoomUp.titleType.NEW) {
    		// A repeated request for the page already stored is dropped.
    		if(mLoadedPage1 == nPage) 
    			return;
    		
    		// The page counter moves forward before the fetch, so a failed page is retried by
    		// getTitleErr rather than by scrolling again.
    		mLoadedPage1 = nPage;
    	} else if(nType == BoomUp.titleType.RECOMMAND) {
    		if(mLoadedPage2 == nPage) 
    			return;
    		
    		mLoadedPage2 = nPage;    		
    	}
    	
        final Server server = new Server();     
    	
        server.getTitle(this, nType, nPage,new OnTitleListener() {
            @Override
            public void onResult(int errCode, final ArrayList<titleData> dataList) {
            	// A result arriving after destroy is dropped.
            	if(bInit == false) return;
            	
                if(errCode==0) {
                	if(mType == BoomUp.titleType.NEW) {
                		 if(dataList.size() != 10) {
                		     bAllLoaded1 = true;
                		 }                		
                		
                		 setDataListData(dataList1, dataList);
                		 m_adapter1.notifyDataSetChanged();
            			 mLoadImgLock1 = true;
            			 nScrollLock1 = 0;
                	}
                	else if(mType == BoomUp.titleType.RECOMMAND) {
               		 if(dataList.size() != 10) {
                		     bAllLoaded2 = true;
                		 }                		
               		 
               		 setDataListData(dataList2, dataList);
               		 m_adapter2.notifyDataSetChanged();	                    			 
               			 mLoadImgLock2 = true;
               			 nScrollLock2 = 0;
                	}
                	
                	// An empty page still removes the placeholder and marks the list fully loaded,
                	// but skips the image fetch.
                	if(dataList.size() != 0) {
	                    server.getTitleImg(BoastActivity.this, dataList, mType, 1, new OnTitleImgListener() {
	                        @Override
	                        public void onResult(int errCode, int nType, int nEnd) {
	                            if(errCode==0) {
	                           	    MyButtonListAdapter adapter = null;
                                	 
	                            	if(nType == BoomUp.titleType.NEW) {
	                                	mLoadedImg1 = true;
	                                	mLoadImgLock1 = false;
	                                	adapter = m_adapter1;
                               	 } else if(nType == BoomUp.titleType.RECOMMAND) {
                               		 mLoadedImg2 = true;
                               		 mLoadImgLock2 = false;	                                		 
                               		 adapter = m_adapter2;
                               	 }
	                            	
                               	 adapter.notifyDataSetChanged();
	                            } else {                           		
	                            	getImgErr(dataList, nType);
	                            }
	                        	}
	                    	});
                	}                                                             
                }
                else {
                    // On failure the placeholder stays and the scroll lock stays at 1 until
                    // getTitleErr succeeds.
                    getTitleErr(mType, mPage);
                }
            }
        });    	
    }

	/**
	 * Ends the page and image retry loops, which stop once bInit is false.
	 */
	@Override
	protected void onDestroy() {
		// Cleared before the superclass call so pending callbacks that check bInit see the screen
		// as gone.
		bInit = false;
		super.onDestroy();
	}

	/**
	 * Ad results are ignored.
	 */
	@Override
	public void onReceive(int resultCode) {
	}	    
}
