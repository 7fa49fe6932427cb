package com.lordatec.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MessageWireTest {

	private static MsgInfo msgInfo(String id, long time) {
		return MsgInfo.newBuilder().setMsgId(id).setMsgType(2).setMsgDigest("前方拥堵").setMsgSound("ding")
				.setTransferTime(time).setPriority(3).build();
	}

	@Test
	public void msgInfoRoundTrip() throws Exception {
		MsgInfo info = msgInfo("m1", 1418227200000L);
		MsgInfo parsed = (MsgInfo) MsgInfo.PARSER.parseFrom(info.toByteArray());
		assertEquals(info, parsed);
		assertEquals(1418227200000L, parsed.getTransferTime());
		assertEquals("前方拥堵", parsed.getMsgDigest());
		assertTrue(parsed.toString().contains("TransferTime: 1418227200000"));
	}

	@Test
	public void batchRoundTrip() throws Exception {
		Batch batch = Batch.newBuilder().addItems(msgInfo("m1", 1L)).addItems(msgInfo("m2", 2L)).addItems(msgInfo("m3", 3L)).build();
		Batch parsed = Batch.parseFrom(batch.toByteArray());
		assertEquals(batch, parsed);
		assertEquals(3, parsed.getItemsList().size());
		assertEquals("m3", parsed.getItems(2).getMsgId());
	}

	@Test
	public void clientRoundTrip() throws Exception {
		Profile profile = Profile.newBuilder().setName("1.0").setDescription("uid").setTag("wqvbqjgwhvbw").setPageCount(7)
				.setOffset(110000).setLimit(1000).setTimeoutTo1000().build();
		Profile parsed = (Profile) Profile.PARSER.parseFrom(profile.toByteArray());
		assertEquals(profile, parsed);
		assertEquals("wqvbqjgwhvbw", parsed.getTag());
		assertEquals(110000, parsed.getOffset());
		assertEquals(1000, parsed.getTimeout());
	}

	@Test
	public void requestRoundTrip() throws Exception {
		Request request = Request.newBuilder().setContent("1").build();
		Request parsed = Request.parseFrom(request.toByteArray());
		assertEquals(request, parsed);
		assertEquals("1", parsed.getContent());
	}

	// BriefList { MsgBriefListProto(1) = MsgInfo { MsgId(1)="a", MsgType(2)=1, MsgDigest(3)="b", TransferTime(5)=300, Priority(6)=2 } }
	@Test
	public void handEncodedBatch() throws Exception {
		byte[] wire = { 0x0a, 0x10, 0x0a, 0x01, 'a', 0x10, 0x01, 0x1a, 0x01, 'b', 0x28, (byte) 0xac, 0x02, 0x30, 0x02 };
		wire[1] = (byte) (wire.length - 2);
		Batch batch = Batch.parseFrom(wire);
		MsgInfo info = batch.getItems(0);
		assertEquals("a", info.getMsgId());
		assertEquals(1, info.getMsgType());
		assertEquals("b", info.getMsgDigest());
		assertEquals(300L, info.getTransferTime());
		assertEquals(2, info.getPriority());
		assertArrayEquals(wire, batch.toByteArray());
	}
}
