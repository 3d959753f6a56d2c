/*
 * Generates pronounceable passwords from the command line by joining random syllables built from
 * vowel and consonant sets, optionally mixed with digit groups. main reads the flags, sends bad
 * combinations to printUsage, which exits, and fills the static character arrays for the chosen
 * alphabet and letter case. For each password it then picks syllable types that fit the characters
 * still needed and asks createSyllable for each one. Both methods share the start flag: letter
 * syllables clear it, digit groups set it, and most draws allow vowel-initial syllables only while
 * it is set.
 */
package tr.veldara.sandikkaya.ReadablePasswordGenerator;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;

public class ReadablePasswordGenerator {
	
	// The setting
	private static boolean numbers = false;
	private static boolean letters = false;
	private static boolean assured = false;
	private static boolean english = false;
	private static boolean turkish = false;
	/**
	 * Characters per password, from -length; it stays 0 when the flag is absent, which fails the
	 * check in main.
	 */
	private static int length;
	private static int repeat;
	/**
	 * -capital_letters keeps only the capital half of each character set and -small_letters only
	 * the small half; with neither, both halves are used.
	 */
	private static boolean capital_letters;
	private static boolean small_letters;
	
	/**
	 * Characters still needed for the current password, recomputed from the password's length
	 * after each syllable.
	 */
	private static int remains;
	
	/**
	 * Vowels; in Turkish mode main leaves this unset and createSyllable refills it from one of two
	 * groups whenever start is true.
	 */
	private static char[] sesliler;
	/**
	 * Used only as the middle consonant of types 2 and 5.
	 */
	private static char[] surekli_sessizler;
	/**
	 * Used as the last character of types 1, 2, 4 and 5.
	 */
	private static char[] bitirebilen_sessizler;
	/**
	 * Used as the first character of types 3, 4 and 5.
	 */
	private static char[] baslayabilen_sessizler;
	/**
	 * Digits, filled only with -numbers and used by types 6 to 8.
	 */
	private static char[] sayilar;
	
	// True at the beginning or when the last syllable is a number
	private static boolean start;
	
	/**
	 * Replaced for each password in main, and by printSampleSyllables.
	 */
	private static SecureRandom sr;
	
	public static void main(String[] args)
	{
		ArrayList<String> 	argumentList = new ArrayList<String>(Arrays.asList(args));
				
		if (argumentList.contains("-numbers" )) numbers  = true;
		if (argumentList.contains("-letters" )) letters  = true;
		if (argumentList.contains("-assured" )) assured  = true;
		if (argumentList.contains("-english" )) english  = true;
		if (argumentList.contains("-turkish" )) turkish  = true;
		if (argumentList.contains("-small_letters" )) small_letters  = true;
		if (argumentList.contains("-capital_letters" )) capital_letters  = true;
		
		try
		{
			// A flag with no following value throws IndexOutOfBoundsException and a non-numeric
			// value throws NumberFormatException; both print usage and exit.
			if (argumentList.contains("-length"  )) length   = Integer.parseInt(argumentList.get(argumentList.indexOf("-length") + 1));
			
			if (argumentList.contains("-repeat"  )) repeat   = Integer.parseInt(argumentList.get(argumentList.indexOf("-repeat") + 1));
		}
		catch (NumberFormatException e)
		{
			printUsage();
			System.exit(0);
		}
		catch (IndexOutOfBoundsException e)
		{
			printUsage();
			System.exit(0);
		}
		
		// printUsage exits, so only the first failed check prints. Without -numbers exactly one of
		// -assured, -english and -turkish is needed; with it the language flags are not checked,
		// -turkish wins over -english, and giving none uses the last set below.
		if ((!(numbers || letters))) printUsage();
		if ((!numbers) && ((assured && english) || (assured && turkish) || (english && turkish) || (!assured && !english && !turkish))) printUsage();
		if ((length < 1) || (repeat < 1)) printUsage();
		if (small_letters && capital_letters) printUsage();
		
		if (numbers) sayilar = 									"1234567890".toCharArray();
		
		if (turkish)
		{
			String tmp = "";
			
			// Start with
			if (!capital_letters) tmp +=       	  	 		"bc\u00e7dfghjklmnprs\u015ftvyz";
			if (!small_letters) tmp += 		            	"BC\u00c7DFGHJKLMNPRS\u015eTVYZ";
			baslayabilen_sessizler = tmp.toCharArray(); tmp = "";
			
			// All continue with
			if (!capital_letters) tmp +=       	       		"fhjlmnrs\u015fvyz";
			if (!small_letters) tmp += 		             	"FHJLMNRS\u015eVYZ";
			surekli_sessizler = tmp.toCharArray(); tmp = "";
			
			// All end with
			if (!capital_letters) tmp +=       	       		"\u00e7f\u011fhjklmnprs\u015ftvyz";
			if (!small_letters) tmp += 		            	"\u00c7F\u011eHJKLMNPRS\u015eTVYZ";
			bitirebilen_sessizler = tmp.toCharArray();
		}
		else if (english)
		{
			String tmp = "";
			
			// Start with
			if (!capital_letters) tmp +=       	  	 		"bcdfghjklmnprstvyz";
			if (!small_letters) tmp += 	        			"BCDFGHJKLMNPRSTVYZ";
			baslayabilen_sessizler = tmp.toCharArray(); tmp = "";
			
			// All continue with
			if (!capital_letters) tmp +=       	  			"fhjlmnrsvyz";
			if (!small_letters) tmp += 		            	"FHJLMNRSVYZ";
			surekli_sessizler = tmp.toCharArray(); tmp = "";
			
			// All end with
			if (!capital_letters) tmp +=       	       		"fhjklmnprstvyz";
			if (!small_letters) tmp += 		            	"FHJKLMNPRSTVYZ";
			bitirebilen_sessizler = tmp.toCharArray(); tmp = "";
			
			// Vowels
			if (!capital_letters) tmp +=       	       		"aeiou";
			if (!small_letters) tmp += 	            		"AEIOU";
			sesliler = tmp.toCharArray();
			
		}
		else
		{
			String tmp = "";
			
			// Start with
			if (!capital_letters) tmp +=       	  	 		"bcdfhlmnprstvz";
			if (!small_letters) tmp += 	            		"BCDFHLMNPRSTVZ";
			baslayabilen_sessizler = tmp.toCharArray(); tmp = "";
			
			// All continue with
			if (!capital_letters) tmp +=       	  			"fhlmnrsvz";
			if (!small_letters) tmp += 		            	"FHLMNRSVZ";
			surekli_sessizler = tmp.toCharArray(); tmp = "";
			
			// All end with
			if (!capital_letters) tmp +=    	       		"fhlmnprstvz";
			if (!small_letters) tmp += 			      		"FHLMNPRSTVZ";
			bitirebilen_sessizler = tmp.toCharArray(); tmp = "";
			
			// Vowels
			if (!capital_letters) tmp +=       	       		"aeio";
			if (!small_letters) tmp += 	            		"AEIO";
			
			sesliler = tmp.toCharArray();
		}
		
		while (repeat-- > 0)
		{
			// Each password gets a fresh generator seeded with 64 bytes from SecureRandom.getSeed.
			sr = new SecureRandom(SecureRandom.getSeed(64));
			String password = "";
			remains = length;
			start = true;
			while (remains > 0)
			{
				// Numbers only: one digit per pass, so the loop runs length times.
				if ((!letters) && numbers) password += createSyllable(6);
				// Vowel-initial types 0 to 2 are drawn only while start is true; after any letter
				// syllable the draws begin at type 3.
				if ((letters) && numbers)
				{
					// Each branch draws only types that fit in what remains. With two left, the
					// draw 0..4 maps to types 0,1,3,6,7; for example 2 becomes 3 and 4 becomes 7.
					// When not at the start, the draw 2..4 maps to 3,6,7. With three left, draws
					// above 4 shift up by one, so type 5, the only four-character type, is
					// skipped.
					if (remains == 1) password += createSyllable(6);
					else if (remains == 2) {int t = start ? sr.nextInt(5) : sr.nextInt(3) + 2; if (t > 1) t++; if (t > 3) t += 2; password += createSyllable(t);}
					else if (remains == 3) {int t = start ? sr.nextInt(8) : sr.nextInt(5) + 3; if (t > 4) t++; password += createSyllable(t);}
					else password += (start) ? createSyllable(sr.nextInt(9)) : createSyllable(sr.nextInt(6) + 3);
				}
				// With no digits, start stays false after the first syllable, so only that one may
				// begin with a vowel, apart from the final type 0. With four left, start picks
				// type 1, 3 or 5 (two, two or four characters) and otherwise type 3 or 5; with
				// five or more, type 5 can always be drawn.
				if ((letters) && (!numbers)) 
				{
					// With one, two or three left, the choices give exactly that many characters: type
					// 0, types 1 or 3, then 2 or 4.
					if (remains == 1) password += createSyllable(0);
					else if (remains == 2) password += (start) ? createSyllable((sr.nextInt(2) * 2) + 1) : createSyllable(3);
					else if (remains == 3) password += (start) ? createSyllable((sr.nextInt(2) * 2) + 2) : createSyllable(4);
					else if (remains == 4) password += (start) ? createSyllable((sr.nextInt(3) * 2) + 1) : createSyllable((sr.nextInt(2) * 2) + 3);
					else if (remains == 5) password += (start) ? createSyllable((sr.nextInt(5))) : createSyllable(sr.nextInt(2) + 3);
					else password += (start) ? createSyllable((sr.nextInt(6))) : createSyllable(sr.nextInt(3) + 3);
				}
				// Since every draw above fits in remains, the loop stops at exactly length
				// characters.
				remains = length - password.length();
			}
			System.out.println(password);
		}
	}
	
	/**
	 * Prints every parsed setting, one per line.
	 */
	private static void printArguments()
	{
		System.out.println("numbers: " + numbers);
		System.out.println("letters: " + letters);
		System.out.println("english: " + english);
		System.out.println("assured: " + assured);
		System.out.println("turkish: " + turkish);
		System.out.println("length:  " + length);
		System.out.println("repeat:  " + repeat);
		System.out.println("capital_letters:  " + capital_letters);
		System.out.println("small_letters:    " + small_letters);
	}
	
	/**
	 * Prints the same flag list for class and jar invocation, then exits with status 0, so no
	 * caller continues past it.
	 */
	private static void printUsage()
	{
		System.out.println("\nUSAGE (if you have the class file):\njava tr.veldara.sandikkaya.ReadablePasswordGenerator (Watch the package)\n"
				+ " -numbers -letters (At least one of them)\n"
				+ " -assured -english - turkish (Only one of them)\n"
				+ " -length {lengthOfEachPassword} (Should be greater than zero)\n"
				+ " -repeat {numberOfPasswordsWillBeGenerated} (Should be greater than zero)\n"
				+ " -small_letters -capital_letters (At most one of them)");
		System.out.println("\nUSAGE (if you have the jar file):\njava -jar ReadablePasswordGenerator.jar (Watch the option and file extension)\n"
				+ " -numbers -letters (At least one of them)\n"
				+ " -assured -english - turkish (Only one of them)\n"
				+ " -length {lengthOfEachPassword} (Should be greater than zero)\n"
				+ " -repeat {numberOfPasswordsWillBeGenerated} (Should be greater than zero)\n"
				+ " -small_letters -capital_letters (At most one of them)");
		System.exit(0);
	}
	
	/**
	 * Builds one syllable: 0 V, 1 VC, 2 VCC, 3 CV, 4 CVC, 5 CVCC, where each C comes from the
	 * start, middle or end consonant set by its position, and 6 to 8 give one to three digits.
	 * Letter types clear start and digit types set it; any type other than 0 to 7 yields three
	 * digits.
	 */
	private static String createSyllable(int type)
	{
		if (turkish)
		{
			// A new vowel group is chosen only while start is true, so the letter syllables that
			// follow share that group until the next digits.
			if (start)
			{
				String tmp = "";
				
				// Vowels of one harmony group
				if (sr.nextBoolean()) {if (!capital_letters) tmp +=       	  	 	"a\u0131ou"; if (!small_letters) tmp += 	            "AIOU";}
				else                  {if (!capital_letters) tmp +=       	  	 	"ei\u00f6\u00fc"; if (!small_letters) tmp += 	            "E\u0130\u00d6\u00dc";}
				
				sesliler = tmp.toCharArray();
			}
		}
		if (type == 0) {start = false; return Character.toString(sesliler[sr.nextInt(sesliler.length)]);}
		else if (type == 1) {start = false; char[] t = new char[2]; t[0] = sesliler[sr.nextInt(sesliler.length)]; t[1] = bitirebilen_sessizler[sr.nextInt(bitirebilen_sessizler.length)]; return new String(t);}
		else if (type == 2) {start = false; char[] t = new char[3]; t[0] = sesliler[sr.nextInt(sesliler.length)]; t[1] = surekli_sessizler[sr.nextInt(surekli_sessizler.length)]; t[2] = bitirebilen_sessizler[sr.nextInt(bitirebilen_sessizler.length)]; return new String(t);}
		else if (type == 3) {start = false; char[] t = new char[2]; t[0] = baslayabilen_sessizler[sr.nextInt(baslayabilen_sessizler.length)]; t[1] = sesliler[sr.nextInt(sesliler.length)]; return new String(t);}
		else if (type == 4) {start = false; char[] t = new char[3]; t[0] = baslayabilen_sessizler[sr.nextInt(baslayabilen_sessizler.length)]; t[1] = sesliler[sr.nextInt(sesliler.length)]; t[2] = bitirebilen_sessizler[sr.nextInt(bitirebilen_sessizler.length)]; return new String(t);}
		else if (type == 5) {start = false; char[] t = new char[4]; t[0] = baslayabilen_sessizler[sr.nextInt(baslayabilen_sessizler.length)];  t[1] = sesliler[sr.nextInt(sesliler.length)]; t[2] = surekli_sessizler[sr.nextInt(surekli_sessizler.length)]; t[3] = bitirebilen_sessizler[sr.nextInt(bitirebilen_sessizler.length)]; return new String(t);}
		else if (type == 6) {start = true;  return Character.toString(sayilar[sr.nextInt(sayilar.length)]);}
		else if (type == 7) {start = true;  char[] t = new char[2]; t[0] = sayilar[sr.nextInt(sayilar.length)]; t[1] = sayilar[sr.nextInt(sayilar.length)]; return new String(t);}
		/* type == 8 */     {start = true;  char[] t = new char[3]; t[0] = sayilar[sr.nextInt(sayilar.length)]; t[1] = sayilar[sr.nextInt(sayilar.length)]; t[2] = sayilar[sr.nextInt(sayilar.length)]; return new String(t);}
	}
	
	/**
	 * Prints one syllable of each type 0 to 8 after resetting start; it relies on the arrays main
	 * fills, including the digits for types 6 to 8.
	 */
	private static void printSampleSyllables()
	{
		sr = new SecureRandom(SecureRandom.getSeed(64));
		start = true;
		for (int i =0; i < 9; i++)
		{
			System.out.println("cS" + i + ": " + createSyllable(i));
		}
	}
}
