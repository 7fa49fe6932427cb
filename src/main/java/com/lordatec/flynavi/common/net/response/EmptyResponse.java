/*
 * Reply with no payload, where only the inherited result code and charset matter.
 */
package com.lordatec.flynavi.common.net.response;

public final class EmptyResponse extends BaseResponse2 {

}
