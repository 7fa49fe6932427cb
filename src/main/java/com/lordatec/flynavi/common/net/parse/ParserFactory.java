package com.lordatec.flynavi.common.net.parse;

import com.lordatec.flynavi.common.codec.response.AreaInfoParser;
import com.lordatec.flynavi.common.net.parse.impl.Code10Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code12Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code13Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code14Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code15Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code16Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code17Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code19Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code1Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code20Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code21Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code22Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code23Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code26Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code27Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code2Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code30Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code31Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code32Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code33Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code34Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code35Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code36Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code37Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code38Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code3Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code40Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code42Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code43Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code44Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code45Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code47Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code48Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code49Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code4Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code51Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code52Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code53Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code54Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code55Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code56Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code57Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code58Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code59Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code5Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code60Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code61Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code62Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code6Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code7Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code8Parser;
import com.lordatec.flynavi.common.net.parse.impl.Code9Parser;
import com.lordatec.flynavi.common.codec.response.ConfigParser;
import com.lordatec.flynavi.common.codec.response.FriendParser;
import com.lordatec.flynavi.common.codec.response.RankListParser;
import com.lordatec.flynavi.common.codec.response.ResultCodeParser;

/**
 * 序列化/反序列化工厂
 * 
 */
public final class ParserFactory {

	/**
	 * 构建序列化/反序列化解析器
	 * 
	 * @param code
	 *            功能码
	 * @return 对应的解析器，未知功能码返回null
	 */
	public static ResponseParser create(int code) {
		switch (code) {
		case 1:
			return new Code1Parser();
		case 2:
			return new Code2Parser();
		case 3:
			return new Code3Parser();
		case 4:
			return new Code4Parser();
		case 5:
			return new Code5Parser();
		case 6:
			return new Code6Parser();
		case 7:
			return new Code7Parser();
		case 8:
			return new Code8Parser();
		case 9:
			return new Code9Parser();
		case 10:
			return new Code10Parser();
		case 12:
			return new Code12Parser();
		case 13:
			return new Code13Parser();
		case 14:
			return new Code14Parser();
		case 15:
			return new Code15Parser();
		case 16:
			return new Code16Parser();
		case 17:
			return new Code17Parser();
		case 19:
			return new Code19Parser();
		case 20:
			return new Code20Parser();
		case 21:
			return new Code21Parser();
		case 22:
			return new Code22Parser();
		case 23:
			return new Code23Parser();
		case 24:
			return new ResultCodeParser();
		case 25:
			return new RankListParser();
		case 26:
			return new Code26Parser();
		case 27:
			return new Code27Parser();
		case 30:
			return new Code30Parser();
		case 31:
			return new Code31Parser();
		case 32:
			return new Code32Parser();
		case 33:
			return new Code33Parser();
		case 34:
			return new Code34Parser();
		case 35:
			return new Code35Parser();
		case 36:
			return new Code36Parser();
		case 37:
			return new Code37Parser();
		case 38:
			return new Code38Parser();
		case 40:
			return new Code40Parser();
		case 41:
			return new ConfigParser();
		case 42:
			return new Code42Parser();
		case 43:
			return new Code43Parser();
		case 44:
			return new Code44Parser();
		case 45:
			return new Code45Parser();
		case 46:
			return new AreaInfoParser();
		case 47:
			return new Code47Parser();
		case 48:
			return new Code48Parser();
		case 49:
			return new Code49Parser();
		case 50:
			return new FriendParser();
		case 51:
			return new Code51Parser();
		case 52:
			return new Code52Parser();
		case 53:
			return new Code53Parser();
		case 54:
			return new Code54Parser();
		case 55:
			return new Code55Parser();
		case 56:
			return new Code56Parser();
		case 57:
			return new Code57Parser();
		case 58:
			return new Code58Parser();
		case 59:
			return new Code59Parser();
		case 60:
			return new Code60Parser();
		case 61:
			return new Code61Parser();
		case 62:
			return new Code62Parser();
		default:
			return null;
		}
	}
}
