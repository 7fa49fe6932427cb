/*
 * A friend entry extending UserInfo with an owner id, an alias, a sort name and two
 * location-sharing flags. fromJson2 builds it from a server record, and the sharing flags also
 * convert to and from integer codes. The sort name drives both the index letter and the
 * alphabetical order, and friends without one are grouped under # at the end. It parcels as the
 * UserInfo part followed by one map, and equals and hashCode cover every field here on top of the
 * superclass result.
 */
package com.lordatec.flynavi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.Collator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.lordatec.flynavi.view.widget.letter.LetterItem;

public class FriendInfo extends UserInfo implements Parcelable, LetterItem, Cloneable, Comparable
{

    /**
     * 好友所有人
     */
    private String ownerId;
    /**
     * 好友是否开启了向我共享位置
     */
    private boolean shareLocToMe;
    /**
     * 我是否开启了向好友共享位置
     */
    private boolean shareLoc;
    /**
     * 好友别名
     */
    private String alias;
    /**
     * 用于排序
     */
    private String shortName;

    public FriendInfo()
    {

    }
    
    public FriendInfo(Parcel parcel) {
        super(parcel);
        // Keys must match writeToParcel, including owerId for the owner; both sharing flags are
        // stored as Boolean and unboxed here.
        Map dataMap = parcel.readHashMap(HashMap.class.getClassLoader());
        this.ownerId = (String) dataMap.get("owerId");
        this.shareLocToMe = (Boolean) dataMap.get("isShareLocToMe");
        this.shareLoc = (Boolean) dataMap.get("isShareLoc");
        this.alias = (String) dataMap.get("alias");
        this.shortName = (String) dataMap.get("shortName");
    }

    public static FriendInfo fromJson2(JSONObject jsonObject) throws JSONException {
        FriendInfo friend = new FriendInfo();
        // friendId becomes the user id, and friendAlias is required, so a record without it throws
        // JSONException. A sharing flag is true only when its key is present and equals 1; absent,
        // null or any other number gives false.
        friend.setRtUid(jsonObject.getString("friendId"));
        friend.setAlias(jsonObject.getString("friendAlias"));
        friend.setBigHeadImgUrl(jsonObject.isNull("headBigUrl") ? null : jsonObject.getString("headBigUrl"));
        friend.setSmallHeadImgUrl(jsonObject.isNull("headSmallUrl") ? null : jsonObject.getString("headSmallUrl"));
        friend.setShareLocToMe(!jsonObject.isNull("isOpToMe") && jsonObject.getInt("isOpToMe")==1);
        friend.setShareLoc(!jsonObject.isNull("isOpToFriend") && jsonObject.getInt("isOpToFriend")==1);
        return friend;
    }

    /**
     * 好友是否开启了向我共享位置
     * 
     * @return true：开启 false：关闭
     */
    public final boolean isShareLocToMe()
    {
        return shareLocToMe;
    }

    /**
     * 获得此好友是否向我共享位置
     * 
     * @return 服务端对应状态 0或1
     */
    public final int getShareLocToMeCode()
    {
        // Maps true to 0 and false to 1, the opposite of the 1-means-on reading in fromJson2;
        // setShareLocToMeFromCode applies the same mapping back, so 0 gives true.
        return shareLocToMe ? 0 : 1;
    }

    /**
     * 我是否开启了向此好友共享位置
     * 
     * @return true：开启 false：关闭
     */
    public final boolean isShareLoc()
    {
        return shareLoc;
    }

    /**
     * 我是否开启向此好友共享位置
     * 
     * @return 服务端对应状态 0或1
     */
    public final int getShareLocCode()
    {
        return shareLoc ? 0 : 1;
    }

    /**
     * 此好友的所有人
     * 
     * @return 好友所有人id
     */
    public final String getOwnerId()
    {
        return ownerId;
    }

    /**
     * 获取好友别名
     * 
     * @return 好友别名
     */
    public final String getAlias()
    {
        return alias;
    }

    public final String getShortName()
    {
        return shortName;
    }

    public final void setShareLocToMe(boolean isShareLocToMe)
    {
        this.shareLocToMe = isShareLocToMe;
    }

    public final void setShareLocToMeFromCode(int shareLocToMeOp)
    {
        // Only 0 sets the flag; any other code, such as 1 or -1, clears it.
        this.shareLocToMe = (0 == shareLocToMeOp);
    }

    public final void setOwnerId(String ownerId)
    {
        this.ownerId = ownerId;
    }

    public final void setShareLoc(boolean isShareLock)
    {
        this.shareLoc = isShareLock;
    }

    public final void setShareLocFromCode(int shareLockOp)
    {
        // Same mapping as setShareLocToMeFromCode: 0 gives true, anything else gives false.
        this.shareLoc = (0 == shareLockOp);
    }

    public final void setAlias(String alias)
    {
        this.alias = alias;
    }

    public final void setShortName(String shortName)
    {
        this.shortName = shortName;
    }
    @Override
    public int hashCode()
    {
        final int prime = 31;
        // Starts from the UserInfo hash to stay consistent with equals, which also requires
        // super.equals; 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        int result = super.hashCode();
        result = prime * result + ((alias == null) ? 0 : alias.hashCode());
        result = prime * result + (shareLoc ? 1231 : 1237);
        result = prime * result + (shareLocToMe ? 1231 : 1237);
        result = prime * result + ((ownerId == null) ? 0 : ownerId.hashCode());
        result = prime * result + (shortName == null ? 0 : shortName.hashCode());
        return result;
    }

    /**
     * 好友信息的复制(克隆)
     * 
     * @return 复制出的好友信息，失败时为null
     */
    public final FriendInfo copy()
    {
        FriendInfo info = null;
        try
        {
            // Delegates to the superclass clone; the result is null only when
            // CloneNotSupportedException is caught, after its stack trace is printed.
            info = (FriendInfo) super.clone();
        } catch (CloneNotSupportedException e)
        {
            e.printStackTrace();
        }
        return info;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (!super.equals(obj))
            return false;
        // Requires an exact class match, so an instance of a subclass never equals a plain
        // FriendInfo.
        if (getClass() != obj.getClass())
            return false;
        FriendInfo other = (FriendInfo) obj;
        if (alias == null)
        {
            if (other.alias != null)
                return false;
        } else if (!alias.equals(other.alias))
            return false;
        if (shareLoc != other.shareLoc)
            return false;
        if (shareLocToMe != other.shareLocToMe)
            return false;
        if (ownerId == null)
        {
            if (other.ownerId != null)
                return false;
        } else if (!ownerId.equals(other.ownerId))
            return false;
        if (shortName == null)
        {
            if (other.shortName != null)
                return false;
        } else if (!shortName.equals(other.shortName))
            return false;
        return true;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    @Override
    public int compareTo(Object another)
    {
        FriendInfo other = (FriendInfo) another;
        // Created on each call for the default locale, so the order follows that locale's
        // collation rules.
        Collator cmp = Collator.getInstance();
        // Friends whose letter is # sort after all others; for example, a null shortName against
        // "Bob" returns 1. Two # friends fall through to the collator, where null names compare as
        // empty strings and so tie at 0.
        if (getLetter().equals("#") && !other.getLetter().equals("#"))
        {// 为#时则排序在最后面
            return 1;
        } else if (!getLetter().equals("#") && other.getLetter().equals("#"))
        {
            return -1;
        } else
        {
            return cmp.compare(shortName == null ? "" : shortName, other.shortName == null ? "" : other.shortName);// 比较两个字符串的大小
        }
    }

    @Override
    public final String getLetter()
    {
        // Takes the first character of shortName, upper-cased in the default locale, so "bob"
        // gives "B"; a null or empty name gives #.
        if (shortName != null && shortName.length() > 0)
        {
            return shortName.substring(0, 1).toUpperCase(Locale.getDefault());
        } else
        {
            return "#";
        }
    }

    @Override
    public String toString()
    {
        return "FriendInfo [ownerId=" + ownerId + ", isShareLocToMe=" + shareLocToMe + ", isShareLoc=" + shareLoc
                + ", alias=" + alias + ", shortName=" + shortName + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        Map dataMap = new HashMap();
        // The owner id is stored under owerId, which the Parcel constructor reads with the same
        // key.
        dataMap.put("owerId", ownerId);
        dataMap.put("isShareLocToMe", shareLocToMe);
        dataMap.put("isShareLoc", shareLoc);
        dataMap.put("alias", alias);
        dataMap.put("shortName", shortName);

        dest.writeMap(dataMap);
    }

    public static final Creator CREATOR = new FriendInfoCreator();
}
