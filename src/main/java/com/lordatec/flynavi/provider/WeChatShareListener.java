/*
 * Empty interface with no methods; WeChatShare declares a field of this type.
 */
package com.lordatec.flynavi.provider;

public interface WeChatShareListener {
}
