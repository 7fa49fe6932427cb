/*
 * Response message whose only own field is a text string set by setText.
 */
package com.lordatec.flynavi.common.protocol.response;

public final class TextResult extends BaseRepMessage{

    private String text;
    
    public final void setText(String text){
    	this.text = text;
    }
}
