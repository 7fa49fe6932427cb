package com.lordatec.flynavi.provider;

import android.content.Context;

import com.lordatec.flynavi.common.net.request.AddDynPsnRequest;
import com.lordatec.flynavi.common.protocol.response.ToggleRepMessage;
import com.lordatec.flynavi.exception.LoginExpiredException;
import com.lordatec.flynavi.exception.LoginRequiredException;
import com.lordatec.flynavi.exception.NoPermissionException;
import com.lordatec.flynavi.exception.RequestException;
import com.lordatec.flynavi.exception.ServiceException;

/**
 * 行程记录（用户足迹）上传，旧协议 /dyn/addpsn.do
 */
public final class RouteRecordProvider {
	private Context context;

	public RouteRecordProvider(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * 上传一条行程记录
	 * 
	 * @param timeSpent 用时（秒）
	 * @param timeSaving 节省的时间
	 * @param distance 里程（公里）
	 * @throws LoginExpiredException 未登录、令牌刷新后仍失效或被踢下线
	 * @throws NoPermissionException 没有权限
	 * @throws RequestException 服务器未受理
	 */
	public final ToggleRepMessage uploadNaviRecord(String nickName, String startName, String endName,
			int timeSpent, int timeSaving, float distance) {
		AddDynPsnRequest request = new AddDynPsnRequest();
		request.setNickName(nickName);
		request.setStartAddress(startName);
		request.setEndAddress(endName);
		request.setTimeSpent(timeSpent);
		request.setTimeSaving(timeSaving);
		request.setTotalDistance(distance);

		try {
			ToggleRepMessage rep = (ToggleRepMessage) new NetRequestProvider2(context).sendAuthenticated(request);
			switch (rep.getResultCode()) {
			case 1:
				return rep;
			case 8:
			case 9:
				throw new LoginExpiredException();
			case 10:
				throw new NoPermissionException();
			default:
				throw new RequestException("rs=" + rep.getResultCode());
			}
		} catch (LoginRequiredException e) {
			throw new LoginExpiredException();
		} catch (ServiceException e) {
			throw new RequestException(String.valueOf(e.getMessage()));
		}
	}
}
