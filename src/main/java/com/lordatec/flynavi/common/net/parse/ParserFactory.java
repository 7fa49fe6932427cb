/*
 * Maps a numeric function code to the ResponseParser that both serializes that call's request and
 * parses its reply. DefaultTransport calls create once to encode and again to decode, and each
 * call builds a fresh instance, so no parser state is shared between the two steps or between
 * requests. Codes 11, 18, 28, 29 and 39, and anything below 1 or above 62, have no case and yield
 * null.
 */
package com.lordatec.flynavi.common.net.parse;

import com.lordatec.flynavi.common.codec.response.AreaInfoParser;
import com.lordatec.flynavi.common.codec.response.PoiSearchParser;
import com.lordatec.flynavi.common.codec.response.SendCodeParser;
import com.lordatec.flynavi.common.codec.response.UserInfoUpdateParser;
import com.lordatec.flynavi.common.codec.response.ChangePasswordParser;
import com.lordatec.flynavi.common.codec.response.LoginCodec;
import com.lordatec.flynavi.common.codec.response.VerifyAccountParser;
import com.lordatec.flynavi.common.codec.response.RouteQueryCodec;
import com.lordatec.flynavi.common.codec.response.UserDetailParser;
import com.lordatec.flynavi.common.codec.response.LoginParser;
import com.lordatec.flynavi.common.codec.response.FavoritePathParser;
import com.lordatec.flynavi.common.codec.response.TripRecordCodec;
import com.lordatec.flynavi.common.codec.response.ProductMessageCodec;
import com.lordatec.flynavi.common.codec.response.CellTowerCodec;
import com.lordatec.flynavi.common.codec.response.ServiceListCodec;
import com.lordatec.flynavi.common.codec.response.PaymentCodec;
import com.lordatec.flynavi.common.codec.response.LoginResponseParser;
import com.lordatec.flynavi.common.codec.response.LocationPoiParser;
import com.lordatec.flynavi.common.codec.response.ReverseGeocodeParser;
import com.lordatec.flynavi.common.codec.response.IdCodec;
import com.lordatec.flynavi.common.codec.response.ValidateSessionParser;
import com.lordatec.flynavi.common.codec.response.WebUrlParser;
import com.lordatec.flynavi.common.codec.response.VerifyCodeParser;
import com.lordatec.flynavi.common.codec.response.CheckCodeCodec;
import com.lordatec.flynavi.common.codec.response.VersionCodec;
import com.lordatec.flynavi.common.codec.response.CodeVerifyCodec;
import com.lordatec.flynavi.common.codec.response.ReturnCodeParser;
import com.lordatec.flynavi.common.codec.response.PoiSearchCodec;
import com.lordatec.flynavi.common.codec.response.StartPicParser;
import com.lordatec.flynavi.common.codec.response.TrafficEventParser;
import com.lordatec.flynavi.common.codec.response.TrafficEventDetailParser;
import com.lordatec.flynavi.common.codec.response.SmsCodeCodec;
import com.lordatec.flynavi.common.codec.response.PlaceShareCodec;
import com.lordatec.flynavi.common.codec.response.UrlCodec;
import com.lordatec.flynavi.common.codec.response.FriendListCodec2;
import com.lordatec.flynavi.common.codec.response.PoiFavoriteCodec;
import com.lordatec.flynavi.common.codec.response.FriendUpdateParser;
import com.lordatec.flynavi.common.codec.response.FriendOpCodec;
import com.lordatec.flynavi.common.codec.response.FriendListParser;
import com.lordatec.flynavi.common.codec.response.FriendListCodec;
import com.lordatec.flynavi.common.codec.response.RealPhotoListParser;
import com.lordatec.flynavi.common.codec.response.RealPhotoUploadParser;
import com.lordatec.flynavi.common.codec.response.PictureCodec;
import com.lordatec.flynavi.common.codec.response.NaviCodec;
import com.lordatec.flynavi.common.codec.response.NavStatusCodec;
import com.lordatec.flynavi.common.codec.response.FavoritePoiCodec;
import com.lordatec.flynavi.common.codec.response.MessageCodec;
import com.lordatec.flynavi.common.codec.response.MessageListCodec;
import com.lordatec.flynavi.common.codec.response.MessageDetailCodec;
import com.lordatec.flynavi.common.codec.response.ProductIdCodec;
import com.lordatec.flynavi.common.codec.response.PoiHistoryCodec;
import com.lordatec.flynavi.common.codec.response.PoiFavorCodec;
import com.lordatec.flynavi.common.codec.response.UpgradeCodec;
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
		// The request's code must match the request type the chosen parser's serialize casts to; a
		// code-41 request, for example, must be a ConfigRequest. Otherwise serialize throws
		// ClassCastException, which DefaultTransport's encoding catches and turns into a null
		// body.
		switch (code) {
		// Every case builds a new parser, so a caller may hold the result without it being shared
		// with other requests.
		case 1:
			return new LoginParser();
		case 2:
			return new LoginResponseParser();
		case 3:
			return new ReturnCodeParser();
		case 4:
			return new PoiFavoriteCodec();
		case 5:
			return new FavoritePoiCodec();
		case 6:
			return new ProductIdCodec();
		case 7:
			return new PoiHistoryCodec();
		case 8:
			return new PoiFavorCodec();
		case 9:
			return new UpgradeCodec();
		case 10:
			return new PoiSearchParser();
		case 12:
			return new SendCodeParser();
		case 13:
			return new UserInfoUpdateParser();
		case 14:
			return new ChangePasswordParser();
		case 15:
			return new LoginCodec();
		case 16:
			return new VerifyAccountParser();
		case 17:
			return new RouteQueryCodec();
		case 19:
			return new UserDetailParser();
		case 20:
			return new FavoritePathParser();
		case 21:
			return new TripRecordCodec();
		case 22:
			return new ProductMessageCodec();
		case 23:
			return new CellTowerCodec();
		// ResultCodeParser's serialize returns null, so code-24 requests go out with a null body
		// on either encoding path. Its reply yields a count only when rs is 1.
		case 24:
			return new ResultCodeParser();
		// RankListParser reads type, prv and cty from a KeywordSearchRequest's index, keyword and
		// region, so code-25 requests must be built as that type.
		case 25:
			return new RankListParser();
		case 26:
			return new ServiceListCodec();
		case 27:
			return new PaymentCodec();
		case 30:
			return new LocationPoiParser();
		case 31:
			return new ReverseGeocodeParser();
		case 32:
			return new IdCodec();
		case 33:
			return new ValidateSessionParser();
		case 34:
			return new WebUrlParser();
		case 35:
			return new VerifyCodeParser();
		case 36:
			return new CheckCodeCodec();
		case 37:
			return new VersionCodec();
		case 38:
			return new CodeVerifyCodec();
		case 40:
			return new PoiSearchCodec();
		// ConfigParser reports section versions in the PageRepMessage paging fields, so code-41
		// callers read pageSize, pageIndex and total as the content, syscnt and keymap versions.
		case 41:
			return new ConfigParser();
		case 42:
			return new StartPicParser();
		case 43:
			return new TrafficEventParser();
		case 44:
			return new TrafficEventDetailParser();
		case 45:
			return new SmsCodeCodec();
		// AreaInfoParser expects a GetResByIdRequest and reports the address group through the
		// level, status, nickName and email fields of an AccountRepMessage.
		case 46:
			return new AreaInfoParser();
		case 47:
			return new PlaceShareCodec();
		case 48:
			return new UrlCodec();
		case 49:
			return new FriendListCodec2();
		// FriendParser expects a PoiIdsRequest and returns a FlagRepMessage whose flag is true
		// only when rs and rm are both 1.
		case 50:
			return new FriendParser();
		case 51:
			return new FriendUpdateParser();
		case 52:
			return new FriendOpCodec();
		case 53:
			return new FriendListParser();
		case 54:
			return new FriendListCodec();
		case 55:
			return new RealPhotoListParser();
		case 56:
			return new RealPhotoUploadParser();
		case 57:
			return new PictureCodec();
		case 58:
			return new NaviCodec();
		case 59:
			return new NavStatusCodec();
		case 60:
			return new MessageCodec();
		case 61:
			return new MessageListCodec();
		case 62:
			return new MessageDetailCodec();
		default:
			// Unknown codes return null instead of throwing. DefaultTransport dereferences the
			// result at once, so such a request is posted with a null body and then fails with
			// ServiceException when its reply is parsed.
			return null;
		}
	}
}
