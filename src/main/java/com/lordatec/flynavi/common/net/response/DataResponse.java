/*
 * Wraps one TrafficEventDetail as the payload of a reply; the result code and charset come from
 * BaseResponse2.
 */
package com.lordatec.flynavi.common.net.response;

import com.lordatec.flynavi.model.TrafficEventDetail;

public final class DataResponse extends BaseResponse2 {

		private TrafficEventDetail data;
		public final void setData(TrafficEventDetail data) {
			this.data = data;
		}

		public final TrafficEventDetail getData() {
			return data;
		}

	
}
