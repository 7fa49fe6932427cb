package com.lordatec.flynavi.provider;

import android.content.Context;

import com.lordatec.flynavi.account.AccountHelper;
import com.lordatec.flynavi.common.net.request.UploadPhoneContactsRequest;
import com.lordatec.flynavi.common.protocol.response.HistoryListRepMessage;
import com.lordatec.flynavi.common.storage.ContactDao;
import com.lordatec.flynavi.exception.AccountException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.model.SortableListItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 手机通讯录联系人：读出、上传匹配飞路用户（/system/uploadPhoneContacts.do，gzip）、保存在本地
 */
public final class FavoriteListProvider {
	private Context context;
	private ContactDao contactDao;

	public FavoriteListProvider(Context context) {
		this.context = context.getApplicationContext();
		this.contactDao = new ContactDao(this.context);
	}

	private String ownerPhone() {
		return AccountHelper.getInstance(context).getUserInfo().getMobile();
	}

	/** 本地保存的、已与飞路用户匹配过的联系人 */
	public final List loadFavorites() {
		return contactDao.listContacts(ownerPhone());
	}

	/** 系统通讯录中的手机联系人 */
	public final List getLocalContacts() {
		return contactDao.loadPhoneContacts();
	}

	public final boolean clearContacts(String phone) {
		return contactDao.deleteContacts(phone);
	}

	/**
	 * 上传联系人，按应答标出其中的飞路用户和好友，保存后返回
	 * 
	 * @throws AccountException 被踢下线
	 */
	public final List uploadContacts(List contacts) throws ServiceException, AccountException {
		UploadPhoneContactsRequest request = new UploadPhoneContactsRequest();
		request.setContacts(contacts);
		HistoryListRepMessage rep = (HistoryListRepMessage) new NetRequestProvider2(context).sendAuthenticated(request);
		if (rep.getResultCode() == 9) {
			throw new AccountException();
		} else if (rep.getResultCode() != 1) {
			throw new ServiceException("rs=" + rep.getResultCode());
		}
		Map<String, SortableListItem> users = new HashMap<String, SortableListItem>();
		if (rep.getHistories() != null) {
			for (Object obj : rep.getHistories()) {
				SortableListItem user = (SortableListItem) obj;
				users.put(user.getSubtitle(), user);
			}
		}
		for (Object obj : contacts) {
			SortableListItem contact = (SortableListItem) obj;
			SortableListItem user = users.get(contact.getSubtitle());
			if (user != null) {
				contact.setDescription(user.getDescription());
				contact.setGroup(user.getGroup());
			} else {
				contact.setGroup(SortableListItem.TYPE_ITEM);
			}
		}
		contactDao.replaceContacts(contacts, ownerPhone());
		return contacts;
	}
}
