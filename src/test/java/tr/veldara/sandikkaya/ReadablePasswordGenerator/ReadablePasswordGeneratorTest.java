/*
 * Tests the password generator end to end by starting it as a child java process with command-line
 * flags and checking its printed lines. The run helper launches the process and returns everything
 * it printed. The passwords helper builds on run, checking the line count, each line's length and
 * its allowed characters. The tests then add checks on vowel placement, Turkish vowel harmony,
 * letter case and refused input.
 */
package tr.veldara.sandikkaya.ReadablePasswordGenerator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Runs the program as its user does, in a fresh java process each time: main keeps its settings in
 * static fields, and printUsage ends the JVM.
 */
class ReadablePasswordGeneratorTest
{
	/**
	 * Both sets go inside a regex character class, so they must hold only plain letters with no ],
	 * ^, - or backslash.
	 */
	private static final String ASSURED = "bcdfhlmnprstvzaeioBCDFHLMNPRSTVZAEIO";
	private static final String ENGLISH = "bcdfghjklmnprstvyzaeiouBCDFGHJKLMNPRSTVYZAEIOU";
	
	private static String run(List<String> args) throws Exception
	{
		// Uses the test JVM's own java binary and class path, so the child finds the compiled
		// generator class.
		List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), ReadablePasswordGenerator.class.getName()));
		command.addAll(args);
		// Merging stderr into stdout means usage text lands in the returned output whichever
		// stream prints it.
		ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true);
		// A UTF-8 locale makes the child print Turkish letters as UTF-8, matching the decoding
		// below.
		builder.environment().put("LANG", "C.UTF-8");
		builder.environment().put("LC_ALL", "C.UTF-8");
		Process process = builder.start();
		// Reading to end of stream before waitFor keeps a full pipe from blocking the child.
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// Even refused input must exit with status 0, or this assertion fails with the output as
		// its message.
		assertEquals(0, process.waitFor(), output);
		return output;
	}
	
	// Checks that the program prints repeat passwords of length characters, each made only of the
	// given characters.
	private static List<String> passwords(int length, int repeat, String characters, String... flags) throws Exception
	{
		List<String> args = new ArrayList<>(List.of(flags));
		args.addAll(List.of("-length", String.valueOf(length), "-repeat", String.valueOf(repeat)));
		String output = run(args);
		List<String> lines = output.lines().toList();
		assertEquals(repeat, lines.size(), output);
		// String.length counts UTF-16 units; every letter here is a single unit, so length 9 means
		// nine characters.
		for (String line : lines) assertTrue(line.length() == length && line.matches("[" + characters + "]+"), line);
		return lines;
	}
	
	@Test
	void assuredLettersComeFromTheAssuredSets() throws Exception
	{
		passwords(9, 20, ASSURED, "-letters", "-assured");
	}
	
	@Test
	void englishLettersComeFromTheEnglishSets() throws Exception
	{
		passwords(9, 20, ENGLISH, "-letters", "-english");
	}
	
	@Test
	void turkishLettersKeepOneHarmonyGroupPerPassword() throws Exception
	{
		List<String> lines = passwords(8, 100, "abcçdefgğhıijklmnoöprsştuüvyzABCÇDEFGĞHIİJKLMNOÖPRSŞTUÜVYZ", "-letters", "-turkish");
		// Across all 800 characters, at least one letter must be outside ASCII.
		assertTrue(String.join("", lines).matches(".*[çğışöüÇĞİŞÖÜ].*"));
		// Keeping only vowels, a line must use back vowels only or front vowels only: "kalemo"
		// leaves "aeo" and fails.
		for (String line : lines) assertTrue(line.replaceAll("[^aıouAIOUeiöüEİÖÜ]", "").matches("[aıouAIOU]*|[eiöüEİÖÜ]*"), line);
	}
	
	@Test
	void numbersGiveDigitsOnly() throws Exception
	{
		passwords(7, 20, "0-9", "-numbers");
	}
	
	@Test
	void lettersAndDigitsMix() throws Exception
	{
		String english = String.join("", passwords(10, 30, "0-9" + ENGLISH, "-numbers", "-letters", "-english"));
		// Without a language the assured sets are used.
		String assured = String.join("", passwords(10, 30, "0-9" + ASSURED, "-numbers", "-letters"));
		for (String all : List.of(english, assured)) assertTrue(all.matches(".*[0-9].*") && all.matches(".*[a-zA-Z].*"), all);
	}
	
	@Test
	void lettersAndDigitsNeverPutTwoVowelsSideBySide() throws Exception
	{
		// 500 lines give many chances for two adjacent vowels, in either case, to appear.
		for (String line : passwords(8, 500, "0-9" + ENGLISH, "-numbers", "-letters", "-english")) assertFalse(line.matches(".*[aeiouAEIOU]{2}.*"), line);
	}
	
	@Test
	void lettersOfLengthOneAreOneVowel() throws Exception
	{
		passwords(1, 30, "aeioAEIO", "-letters", "-assured");
	}
	
	@Test
	void caseFlagsKeepOneCase() throws Exception
	{
		passwords(10, 20, "a-z", "-letters", "-english", "-small_letters");
		passwords(10, 20, "A-Z", "-letters", "-english", "-capital_letters");
	}
	
	@Test
	void refusedInputPrintsUsageAndNoPassword() throws Exception
	{
		// Rows: no character kind, letters with no language, two languages, both case flags, zero
		// length, -length without a value, and a non-numeric repeat.
		String[][] refused = {
				{"-length", "5", "-repeat", "1"},
				{"-letters", "-length", "5", "-repeat", "1"},
				{"-letters", "-english", "-turkish", "-length", "5", "-repeat", "1"},
				{"-letters", "-english", "-small_letters", "-capital_letters", "-length", "5", "-repeat", "1"},
				{"-letters", "-english", "-length", "0", "-repeat", "1"},
				{"-letters", "-english", "-repeat", "1", "-length"},
				{"-letters", "-english", "-length", "5", "-repeat", "x"}};
		for (String[] args : refused)
		{
			String output = run(List.of(args));
			assertTrue(output.strip().startsWith("USAGE"), String.join(" ", args) + ":\n" + output);
		}
	}
}
