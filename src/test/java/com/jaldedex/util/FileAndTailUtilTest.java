/*
 * Builds test images from fixed PNG bytes with an optional tail appended by appendTail2Img. It
 * checks that getTailsString returns the whole tail, the joined rows and the password. It also
 * checks that none of the tag names, Chinese text or link text appear in plain form in the file
 * bytes.
 */
package com.jaldedex.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.jaldedex.Fx;
import com.jaldedex.entity.Tail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javafx.collections.FXCollections;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class FileAndTailUtilTest {
	@TempDir
	Path dir;

	/** 真实图片字节（PNG文件头和结尾）后面追加尾部内容 */
	public static File image(Path dir, String name, String password, String... rows) throws Exception {
		File file = dir.resolve(name).toFile();
		// These 15 bytes are the image part that the other tests compare lengths and prefixes
		// against.
		Files.write(file.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', (byte) 0xe4, 0, 'I', 'E', 'N', 'D', (byte) 0xae});
		if (rows.length > 0) {
			// The rows are built on the FX thread, since each Tail holds buttons. Their indexes
			// are left as 0 because the assertions read only the text.
			FileAndTailUtil.appendTail2Img(Fx.get(() -> FXCollections.observableArrayList(
					Arrays.stream(rows).map(row -> new Tail(0, row)).toList())), password, file);
		}
		return file;
	}

	@Test
	public void tailWrittenAfterImageComesBackWholeAndEncoded() throws Exception {
		File file = image(dir, "a.png", "密码 pw", "http://a.example/?x=1&y=2", "第二行 <b>");
		// The rows are joined with the separator shown between them. Element 0 is the whole tail
		// including the tags.
		assertArrayEquals(new String[] {
				"<mingmingruyue><content>http://a.example/?x=1&y=2&605283073&第二行 <b></content><password>密码 pw</password></mingmingruyue>",
				"http://a.example/?x=1&y=2&605283073&第二行 <b>", "密码 pw"},
				FileAndTailUtil.getTailsString(file));
		String onDisk = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		for (String tag : new String[] {"mingmingruyue", "<content>", "<password>", "密码", "http"}) {
			assertFalse(onDisk.contains(tag), tag);
		}
	}
}
