package com.lordatec.flynavi.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InputValidatorTest {

	private static EditText input(String text) {
		EditText edit = new EditText(RuntimeEnvironment.getApplication());
		edit.setText(text);
		return edit;
	}

	@Test
	public void mobileIsElevenDigitsStartingWithOne() {
		assertTrue(InputValidator.isValidMobile(input(" 13800138000 ")));
		EditText bad = input("23800138000");
		assertFalse(InputValidator.isValidMobile(bad));
		assertEquals("请输入正确的手机号码", bad.getError().toString());
		assertFalse(InputValidator.isValidMobile(input("1380013800")));
	}

	@Test
	public void accountIsMobileOrEmail() {
		assertTrue(InputValidator.isValidAccount(input("user@mail.example.com")));
		assertTrue(InputValidator.isValidAccount(input("13800138000")));
		assertFalse(InputValidator.isValidAccount(input("user@mail")));
	}

	@Test
	public void passwordIsSixToSixteenCharactersWithoutSpaces() {
		assertTrue(InputValidator.isValidPassword(input("abc123")));
		assertTrue(InputValidator.isValidPassword(input("abcdefgh12345678")));
		assertFalse(InputValidator.isValidPassword(input("abc12")));
		assertFalse(InputValidator.isValidPassword(input("abcdefgh123456789")));
		assertFalse(InputValidator.isValidPassword(input("abc 123")));
	}

	@Test
	public void verificationCodeIsFourToSixDigits() {
		assertTrue(InputValidator.isValidVerificationCode(input("1234")));
		assertTrue(InputValidator.isValidVerificationCode(input("123456")));
		assertFalse(InputValidator.isValidVerificationCode(input("123")));
		assertFalse(InputValidator.isValidVerificationCode(input("12a4")));
	}

	@Test
	public void lengthIsCountedOnTrimmedTextAndNamesTheField() {
		EditText empty = input("  ");
		assertFalse(InputValidator.checkLength(empty, 1, 250, "反馈内容"));
		assertEquals("反馈内容不能为空", empty.getError().toString());
		assertTrue(InputValidator.checkLength(input(""), 0, 140, "留言"));
		// 汉字算 2
		EditText longText = input("一二3");
		assertFalse(InputValidator.checkLength(longText, 1, 4, "名称"));
		assertEquals("名称不能超过4个字", longText.getError().toString());
		EditText shortText = input("宋");
		assertFalse(InputValidator.checkLength(shortText, 4, 32, "备注名"));
		assertEquals("备注名不能少于4个字", shortText.getError().toString());
		EditText ok = input("宋哥");
		assertTrue(InputValidator.checkLength(ok, 4, 32, "备注名"));
		assertNull(ok.getError());
	}

	@Test
	public void contactIsMobileEmailOrQq() {
		assertTrue(InputValidator.validateContact(input("12345")));
		assertTrue(InputValidator.validateContact(input("a@b.cn")));
		assertFalse(InputValidator.validateContact(input("0123")));
	}
}
