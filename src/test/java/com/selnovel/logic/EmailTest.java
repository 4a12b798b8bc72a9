/*
 * Checks that Email reads a server mail object: it formats the time as day/month/year, copies the
 * fields, starts unselected and uses the message as its text. It also checks that a missing key
 * throws JSONException.
 */
package com.selnovel.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

public class EmailTest {

	private static JSONObject mail() throws JSONException {
		return new JSONObject().put("D", false).put("T", 1).put("Time", new Date(126, 11, 16, 9, 30).getTime())
				.put("AG", 5000).put("S", true).put("To", "Minh").put("Vip", 2).put("Msg", "Quà tặng")
				.put("Id", 42).put("I", 7).put("From", "Hệ thống");
	}

	@Test
	public void readsAMailFromTheServer() throws JSONException {
		Email email = new Email(mail());
		assertEquals("16/12/2026", email.Time);
		assertEquals(5000, email.AG);
		assertEquals("Hệ thống", email.From);
		assertEquals(42, email.Id);
		assertFalse(email.isSelected);
		assertEquals("Quà tặng", email.toString());
	}

	@Test(expected = JSONException.class)
	public void aMissingKeyThrows() throws JSONException {
		JSONObject json = mail();
		// Removing one key the constructor reads is enough to make it throw.
		json.remove("Vip");
		new Email(json);
	}
}
