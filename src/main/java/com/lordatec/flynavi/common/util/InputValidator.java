package com.lordatec.flynavi.common.util;

import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * 输入框校验：不合格时在输入框上显示错误、取得焦点并返回 false。
 * 手机号 1 开头 11 位数字；邮箱 名字@域名；验证码 4 到 6 位数字；密码 6 到 16 个非空白字符；
 * 昵称不为空且不超过 16 个字节宽(汉字算 2)；账号是手机号或邮箱；联系方式是手机号、邮箱或 QQ 号(5 到 11 位数字)。
 */
public final class InputValidator {
	private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
	private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	private static final Pattern QQ = Pattern.compile("[1-9]\\d{4,10}");
	private static final Pattern CODE = Pattern.compile("\\d{4,6}");
	private static final Pattern PASSWORD = Pattern.compile("\\S{6,16}");

	private static String text(EditText edit) {
		return edit.getText() == null ? "" : edit.getText().toString().trim();
	}

	private static boolean fail(EditText edit, String error) {
		edit.setError(error);
		edit.requestFocus();
		return false;
	}

	public static boolean isValidMobile(EditText edit) {
		return MOBILE.matcher(text(edit)).matches() || fail(edit, "请输入正确的手机号码");
	}

	public static boolean isValidAccount(EditText edit) {
		String s = text(edit);
		return MOBILE.matcher(s).matches() || EMAIL.matcher(s).matches() || fail(edit, "请输入正确的手机号码或邮箱");
	}

	public static boolean isValidVerificationCode(EditText edit) {
		return CODE.matcher(text(edit)).matches() || fail(edit, "请输入正确的验证码");
	}

	public static boolean isValidPassword(EditText edit) {
		return PASSWORD.matcher(edit.getText() == null ? "" : edit.getText().toString()).matches()
				|| fail(edit, "密码应为6到16位字符，不含空格");
	}

	public static boolean isValidNickName(EditText edit) {
		String s = text(edit);
		if (s.length() == 0) {
			return fail(edit, "请输入昵称");
		}
		return StringUtils.getDisplayLength(s) <= 16 || fail(edit, "昵称不能超过8个汉字或16个字母");
	}

	public static boolean validateContact(EditText edit) {
		String s = text(edit);
		return MOBILE.matcher(s).matches() || EMAIL.matcher(s).matches() || QQ.matcher(s).matches()
				|| fail(edit, "请输入正确的手机号码、邮箱或QQ号");
	}

	public static boolean validateNotEmpty(EditText edit) {
		return text(edit).length() > 0 || fail(edit, "不能为空");
	}

	/** 去掉首尾空白后的显示长度(汉字算 2)在 [min, max] 之内 */
	public static boolean checkLength(EditText edit, int min, int max, String label) {
		int length = StringUtils.getDisplayLength(text(edit));
		if (length == 0 && min > 0) {
			return fail(edit, label + "不能为空");
		}
		if (length < min) {
			return fail(edit, label + "不能少于" + min + "个字");
		}
		return length <= max || fail(edit, label + "不能超过" + max + "个字");
	}
}
