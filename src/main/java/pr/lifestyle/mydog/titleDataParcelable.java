/*
 * Carries a titleData across Parcel boundaries. writeToParcel and CREATOR use the static write and
 * read pair, and the static obj field points at the last instance constructed, which CREATOR
 * reuses when the ids match.
 */
package pr.lifestyle.mydog;

import android.os.Parcel;
import android.os.Parcelable;

class titleDataParcelable implements Parcelable
{
	private titleData m_data = null;
	/**
	 * Set by every constructor call, including those inside createFromParcel, so it is shared by
	 * all instances and replaced by each new one.
	 */
	static titleDataParcelable obj = null;

	// builds a new instance from the fields writeToParcel wrote; in the same process the last
	// instance made for that post is handed back, so the list sees the counts the post raises
	public static final Parcelable.Creator<titleDataParcelable> CREATOR  = new Parcelable.Creator<titleDataParcelable>(){
		@Override
		public titleDataParcelable createFromParcel(Parcel in){
			titleData data = read(in);
			return obj != null && obj.m_data.nId == data.nId ? obj : new titleDataParcelable(data);
		}
		@Override
		public titleDataParcelable[] newArray(int size){
			return new titleDataParcelable[size];
		}
	};
	titleDataParcelable(titleData data){
		m_data = data;
		obj = this;
	}
	public titleData getData()
	{
		return m_data;
	}
	@Override
	public int describeContents() {return 0;}
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(parcel, m_data);
	}

	// the thumbnail bitmap is not written
	static void write(Parcel parcel, titleData data) {
		// The field order must match read exactly: id, subject, view count, recommend count, image
		// source, author, date.
		parcel.writeInt(data.nId);
		parcel.writeString(data.sSubject);
		parcel.writeInt(data.nViewCnt);
		parcel.writeInt(data.nRecommendCnt);
		parcel.writeString(data.sImgSrc);
		parcel.writeString(data.sById);
		parcel.writeString(data.sDate);
	}
	static titleData read(Parcel in) {
		titleData data = new titleData();
		data.nId = in.readInt();
		data.sSubject = in.readString();
		data.nViewCnt = in.readInt();
		data.nRecommendCnt = in.readInt();
		data.sImgSrc = in.readString();
		data.sById = in.readString();
		data.sDate = in.readString();
		return data;
	}
	
}
