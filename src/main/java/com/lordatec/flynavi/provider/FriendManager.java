/*
 * Manages the signed-in user's friends by pairing authenticated server calls with a local friend
 * cache and a contact store. Methods that change friends call the server first and touch local
 * storage only when the response reports success; after an add or delete, the matching contact's
 * group is updated in a finally block, so it runs even if the cache write throws. Reads come from
 * the cache, keyed by the current account's id, and getFriends refreshes that cache with a full
 * server sync first. Calls block and pass on the request layer's service and account exceptions.
 */
package com.lordatec.flynavi.provider;

import android.content.Context;
import android.os.Handler;

import com.lordatec.flynavi.account.AccountHelper;
import com.lordatec.flynavi.common.net.request.FriendDeleteRequest;
import com.lordatec.flynavi.common.net.request.FriendDetailRequest;
import com.lordatec.flynavi.common.http.api.FriendEditRequest;
import com.lordatec.flynavi.common.net.request.FriendListRequest;
import com.lordatec.flynavi.common.net.request.FriendListType;
import com.lordatec.flynavi.common.net.request.FriendLookupRequest;
import com.lordatec.flynavi.common.net.request.FriendSearchRequest;
import com.lordatec.flynavi.common.http.api.UserInfoRequest;
import com.lordatec.flynavi.common.net.response.EmptyResponse;
import com.lordatec.flynavi.common.net.response.FlagResponse;
import com.lordatec.flynavi.common.net.response.FriendDetailResponse;
import com.lordatec.flynavi.common.net.response.FriendResponse;
import com.lordatec.flynavi.common.net.response.ItemListResponse;
import com.lordatec.flynavi.common.net.response.ObjectListResponse;
import com.lordatec.flynavi.common.net.response.UserInfoResponse;
import com.lordatec.flynavi.common.storage.ContactDao;
import com.lordatec.flynavi.common.storage.FriendInfoCache;
import com.lordatec.flynavi.exception.AccountException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.model.FriendInfo;
import com.lordatec.flynavi.model.SortableListItem;
import com.lordatec.flynavi.model.UserInfo;

import java.util.Collections;
import java.util.List;

public final class FriendManager {
    /**
     * Grouping values for getLocalFriends and getFriends, taken from the server's list types.
     */
    public static final int TYPE_ALL = FriendListType.ALL.value;
    public static final int TYPE_SHARE_LOCATION = FriendListType.SHARE_LOCATION.value;

    private static long lastRetryTime = 0L;
    // 重试次数
    static volatile int retryCount = 3;

    private Context context;
    private NetRequestProvider requestSender;
    private FriendInfoCache friendDb = null;
    private ContactDao friendStateStore = null;
    Handler handler;
    /**
     * Retry runnable for syncFriendList; it draws on the static retryCount shared by all
     * instances, one attempt per run.
     */
    private Runnable retryTask = new SyncRetryTask(this);

    public FriendManager(Context context) {
        this.context = context.getApplicationContext();
        this.requestSender = new NetRequestProvider(this.context);
        friendDb = new FriendInfoCache(context.getApplicationContext());
        friendStateStore = new ContactDao(context);
    }

    /**
     * 同步服务上面的好友信息
     * 
     * @return 是否同步成功
     * @throws ServiceException
     */
    final boolean syncFriendList() throws ServiceException, AccountException {
        FriendListRequest request = new FriendListRequest();
        request.setType(FriendListType.ALL);
        // Requests every friend (type ALL) so that the cache can be replaced wholesale; the cast
        // assumes a list response for this request.
        ObjectListResponse response = (ObjectListResponse) requestSender.requestAuthenticated(request);
        if (response.getObjects() != null) {
            // The current account's cached friends are replaced by the server list and the cache's
            // own success flag is returned; a null object list leaves the cache untouched and
            // yields false.
            return friendDb.replaceFriends(
                AccountHelper.getInstance(context).getUserInfo().getRtUid(), response.getObjects());
        }
        return false;
    }

    /**
     * 获取本地缓存的好友列表
     * 
     * @param grouping 好友列表类型
     * @return 本地好友列表
     */
    public final List getLocalFriends(int grouping) {
        String currentUserId = AccountHelper.getInstance(context).getUserInfo().getRtUid();
        List friends = friendDb.listFriends(currentUserId, grouping);
        // Sorting uses the elements' natural order; a null or empty list is returned unchanged.
        if (friends != null && !friends.isEmpty()) {
            Collections.sort(friends);
        }
        return friends;
    }

    /**
     * 查找好友列表
     * 
     * @param condition 查询条件,用户账号、昵称、手机号码
     * @return 查找结果
     */
    public final List searchFriends(String condition) throws ServiceException, AccountException {
        FriendSearchRequest request = new FriendSearchRequest();
        request.setKeyword(condition);
        ItemListResponse response = (ItemListResponse) requestSender.requestAuthenticated(request);
        return response.getItems();
    }

    /**
     * 删除指定好友
     * 
     * @param friendInfo
     * @return 是否删除成功
     * @throws ServiceException
     */
    public final boolean deleteFriend(FriendInfo friendInfo) throws ServiceException,
        AccountException {
        FriendDeleteRequest request = new FriendDeleteRequest();
        // The server delete is keyed by the friend's id alone; the owner id on friendInfo is used
        // only for the local rows.
        request.setIds(new String[] {friendInfo.getRtUid()});
        EmptyResponse response = (EmptyResponse) requestSender.requestAuthenticated(request);
        boolean deleted = false;
        // Only result code 1 counts as server-side success; any other code skips all local changes
        // and returns false.
        if (response.getResultCode() == 1) {
            try {
                deleted = friendDb.deleteFriend(friendInfo.getOwnerId(), friendInfo.getRtUid());
            } finally {
                SortableListItem contact = friendStateStore.findContact(friendInfo.getOwnerId(),
                    friendInfo.getRtUid());
                if (contact != null) {
                    // A deleted friend's contact is moved to the TYPE_HEADER group, while an added
                    // friend's contact gets TYPE_FOOTER.
                    contact.setGroup(SortableListItem.TYPE_HEADER);
                    friendStateStore.updateContact(contact);
                }
            }
        }
        return deleted;
    }

    /**
     * 同步后获取机器上保存的好友列表
     * 
     * @param grouped 好友列表类型
     * @return 根据条件获取到的好友列表
     * @throws ServiceException
     */
    public final List getFriends(int grouped) throws ServiceException, AccountException {
        // The sync result is ignored: if the server returns no list, the previously cached friends
        // are still returned; sync exceptions propagate before any local read.
        syncFriendList();
        return getLocalFriends(grouped);
    }

    /**
     * 添加好友，成功添加添加到本地数据库，并返回处理后好友数据
     * 
     * @param friendInfo 欲添加的好友
     * @return 执行结果
     * @throws ServiceException
     */
    public final boolean updateFriend(FriendInfo friendInfo) throws ServiceException,
        AccountException {
        boolean success = false;
        FriendEditRequest request = new FriendEditRequest();
        request.friend = friendInfo;
        FlagResponse response = (FlagResponse) requestSender.requestAuthenticated(request);
        // The cache is updated only when the server sets the flag, so a refused edit leaves local
        // data as it was.
        if (response.isFlag()) {
            success = friendDb.updateFriend(friendInfo);
        }
        return success;
    }

    /**
     * 添加好友
     * 
     * @param userId 好友ID
     * @throws ServiceException
     */
    public final boolean addFriendByAccount(String userId) throws ServiceException,
        AccountException {
        boolean success = false;
        FriendLookupRequest request = new FriendLookupRequest();
        request.setIds(new String[] {userId});
        FriendResponse response = (FriendResponse) requestSender.requestAuthenticated(request);
        // A null friend in the lookup response means nothing is saved and false is returned.
        if (response.getFriend() != null) {
            String currentUserId = AccountHelper.getInstance(context).getUserInfo().getRtUid();
            FriendInfo friendInfo = response.getFriend();
            // Server records get the current account as owner before saving, because cache reads
            // are keyed by owner id.
            friendInfo.setOwnerId(currentUserId);
            try {
                success = friendDb.saveFriend(friendInfo);
            } finally {
                SortableListItem contact = friendStateStore.findContact(currentUserId,
                    friendInfo.getRtUid());
                if (contact != null) {
                    contact.setGroup(SortableListItem.TYPE_FOOTER);
                    friendStateStore.updateContact(contact);
                }
            }
        }
        return success;
    }

    /**
     * 获取本地缓存好友
     * 
     * @param friendId 好友ID
     * @return 好友信息
     */
    public final FriendInfo getFriend(String friendId) {
        String currentUserId = AccountHelper.getInstance(context).getUserInfo().getRtUid();
        // Reads the cache only and makes no server call, so a friend that was never synced is not
        // fetched here.
        return friendDb.getFriend(currentUserId, friendId);
    }

    public final UserInfo fetchUserInfo(String userId) throws ServiceException, AccountException {
        UserInfoRequest request = new UserInfoRequest();
        request.setUserId(userId);
        UserInfoResponse response = (UserInfoResponse) requestSender.requestAuthenticated(request);
        // Returns the server's user record without caching it, unlike fetchFriend.
        return response.getUserInfo();
    }

    public final FriendInfo fetchFriend(String friendId) throws ServiceException, AccountException {
        FriendDetailRequest request = new FriendDetailRequest();
        request.setFriendId(friendId);
        FriendDetailResponse response = (FriendDetailResponse) requestSender.requestAuthenticated(request);
        FriendInfo friendInfo = response.getFriend();
        // A found friend is given the current owner and saved to refresh the cache; if the server
        // returns no friend, the cached row for that id is deleted and null is returned.
        if (friendInfo != null) {
            friendInfo.setOwnerId(AccountHelper.getInstance(context).getUserInfo().getRtUid());
            friendDb.saveFriend(friendInfo);
        } else {
            friendDb.deleteFriend(AccountHelper.getInstance(context).getUserInfo().getRtUid(),
                friendId);
        }
        return friendInfo;
    }

}
