/*
 * Holds a raw list of favorites from a reply; getErrorResId always returns 0 here.
 */
package com.lordatec.flynavi.common.protocol.response;

import java.util.List;

public final class FavoriteListRepMessage extends BaseRepMessage {
	
	private List favorites;

	@Override
	public final int getErrorResId(int errorCode) {
		return 0;
	}

	public final void setFavorites(List favorites) {
		this.favorites = favorites;
	}

}
