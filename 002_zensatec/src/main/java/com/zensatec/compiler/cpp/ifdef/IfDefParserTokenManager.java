/*
 * Turns the characters of a SimpleCharStream into tokens for IfDefParser and keeps the shared
 * LexicalInfoSingleton's line, file and import state in step. getNextToken skips leading
 * characters picked by a mask, then tries fixed literal images through jjMoveStringLiteralDfa0_0
 * and its numbered successors, each reading one more character and narrowing a bit set of
 * candidate kinds, and hands off to jjMoveNfa_0 when no literal continues. jjMoveNfa_0 steps a set
 * of states one character per round, keeps the longest match and, among states matching on the
 * same character, the lowest kind number. Matched kinds are sorted by the bit sets jjtoToken and
 * jjtoSpecial: special tokens are chained onto the next returned token, and CommonTokenAction
 * replays them in source order before stamping that token's line. All scanning methods share
 * curChar, jjmatchedKind, jjmatchedPos and the round stamps, so one scan must finish before the
 * next begins.
 */
package com.zensatec.compiler.cpp.ifdef;

import com.zensatec.compiler.lang.Token;
import com.zensatec.compiler.lexinfo.LexicalInfoSingleton;
import com.zensatec.runtime.util.asserts.Assert;

import java.io.PrintStream;
import java.util.EmptyStackException;
import java.util.Stack;
import java.util.StringTokenizer;

/**
 * Implementing IfDefParserConstants lets the kind constants such as EOF, NEWLINE, BEGIN_IMPORT and
 * LINE_DIRECTIVE be used here unqualified.
 */
public class IfDefParserTokenManager
					implements IfDefParserConstants
{
	// Singleton for the lexical info.
	private LexicalInfoSingleton		lexicalInfoSingleton
										= LexicalInfoSingleton.getInstance();

	/**
	 * Runs once for each token getNextToken returns, after that token's chain of special tokens
	 * has been attached. It replays the special tokens in source order against the shared lexical
	 * info, then overwrites the token's beginLine and endLine with the line count kept there,
	 * replacing the stream line values jjFillToken copied in; columns are left as the stream
	 * reported them. Special tokens themselves are not stamped.
	 */
	void CommonTokenAction(Token token) {
		// t walks the special chain while token keeps the returned token, so the line stamp at the
		// end lands on the token the parser gets and not on the last special one visited.
		Token	t = token;

		// Check for EOF
		if (t.kind == EOF_MARKER) {
			// The kind is rewritten in place, so the parser sees EOF rather than EOF_MARKER; such
			// a token can still carry special tokens, and those are processed below like any
			// other.
			t.kind = EOF;
			t.image = "<EOF>";
		}

		// Check for specialTokens
		if (t.specialToken != null) {

			try {
				// The chain is linked backwards: getNextToken points each special token at the one
				// read before it and the real token at the last one. Pushing during the walk and
				// popping afterwards restores source order; for specials A, B, C read before token
				// T, the walk pushes C, B, A and the pops yield A, B, C.
				Stack	tokenStack = new Stack();

				// Push special tokens in order on the stack.
				while (t.specialToken != null) {
					t = t.specialToken;
					tokenStack.push(t);
				}// end while ()

				// Process the special tokens reverse order
				// (ie back into the correct order).
				while (!tokenStack.empty()) {
					// Pops come out in source order; a directive pops once more to consume its
					// companion token, so each remaining special token reaches this switch at most
					// once.
					t = (Token)tokenStack.pop();

					// Process the special tokens.
					switch (t.kind) {

						// Newline Token
						case NEWLINE:
							// Each special NEWLINE advances the shared line counter by one, so
							// specials processed after it and the real token are stamped with the
							// higher number.
							lexicalInfoSingleton.incrementLineNumber();
							break;

						// Import begin token
						case BEGIN_IMPORT:
							// The directive also consumes the next special token in source order.
							// If it is the last special token before the real token the extra pop
							// finds the stack empty, and the EmptyStackException is handled by the
							// catch below.
							lexicalInfoSingleton.beginImport();

							// Skip the token that follows the directive.
							tokenStack.pop();
							break;

						// Import end token
						case END_IMPORT:
							// Mirrors BEGIN_IMPORT: the shared import state is ended and the
							// following special token is consumed with it.
							lexicalInfoSingleton.endImport();

							// Skip the token that follows the directive.
							tokenStack.pop();
							break;

						// Cfront File/Line Number Token
						case LINE_DIRECTIVE:
							StringTokenizer
								tokenizer = new StringTokenizer(t.image);
							String	linenumber = "";
							String	filename = "";

							// Ignore the '#line'...
							tokenizer.nextToken();

							// The next token is the line number.
							linenumber = tokenizer.nextToken();

							// The next token is the filename.
							filename = tokenizer.nextToken();

							// File names may contain spaces; rejoin the
							// remaining tokens into the filename.
							if (tokenizer.hasMoreTokens()) {
								// Buffer for the ms filename.
								StringBuilder	msHeader = new StringBuilder(filename);

								// Words are rejoined with single spaces, so a run of spaces or
								// tabs inside the name becomes one space: "a", "b", "c.h" rebuild
								// as "a b c.h" whatever whitespace separated them.
								while (tokenizer.hasMoreTokens()) {
									// At this point we should have tokens which are
									// parts of the filename minus the first token.
									msHeader.append(' ').append(tokenizer.nextToken());
								}// end while ()

								// Reset the filename.
								filename = msHeader.toString();
							}// end if ()

							// ... store the file/linenumber values in the lexical info.
							lexicalInfoSingleton.setLexicalInfo(filename, Integer.parseInt(linenumber));

							// Skip the token that follows the directive.
							tokenStack.pop();
							break;

						// Other special kinds carry no lexical info and only pass through the
						// stack.
						default:
							break;
					}// end switch()

				}// end while()

			}// end try ()
			catch (EmptyStackException ese) {
				// A directive without a following token on the stack.
				Assert.fail("Internal EmptyStackException: Error parsing File/Jar Url.");
			}// end catch ()

		}// end if ()

		// Set the line number for the actual
		// non-special (normal) token.
		token.beginLine = lexicalInfoSingleton.lineNumber;
		// Both ends get the same value, so every token the parser sees reports a single line even
		// if its characters span several.
		token.endLine = lexicalInfoSingleton.lineNumber;
	}

///////////////////////////////////////////////////////////////////////////////

  public PrintStream debugStream = System.out;
  public void setDebugStream(PrintStream ds) { debugStream = ds; }
/**
 * Called when a literal scan stops at position pos with active0 still holding the candidate
 * literal kinds, bit n meaning kind n. It returns the NFA state from which scanning resumes, or -1
 * for none, and for keyword prefixes records kind 24 as the match so far.
 */
private final int jjStopStringLiteralDfa_0(int pos, long active0)
{
   switch (pos)
   {
      case 0:
         // 0xc0 holds kinds 6 and 7, which begin with the same character and resume in state 107;
         // the other masks here likewise name pairs of kinds, 40 and 47 resuming in 163 and 35 and
         // 37 in 113.
         if ((active0 & 0xc0L) != 0L)
            return 107;
         if ((active0 & 0x810000000000L) != 0L)
            return 163;
         // Kinds 20 and 23 have the images "null" and "defined". A partial read of either counts
         // as kind 24 ending at the current position and resumes in state 142, which continues a
         // kind-24 run; a two-character prefix of "defined" followed by end of input thus becomes
         // a two-character kind-24 token.
         if ((active0 & 0x900000L) != 0L)
         {
            jjmatchedKind = 24;
            return 142;
         }
         if ((active0 & 0x2800000000L) != 0L)
            return 113;
         // -1 gives jjMoveNfa_0 no state to step, so it adds nothing and returns after one round,
         // leaving any match recorded before unchanged.
         return -1;
      case 1:
         if ((active0 & 0x900000L) != 0L)
         {
            jjmatchedKind = 24;
            jjmatchedPos = 1;
            return 142;
         }
         return -1;
      case 2:
         if ((active0 & 0x900000L) != 0L)
         {
            jjmatchedKind = 24;
            jjmatchedPos = 2;
            return 142;
         }
         return -1;
      case 3:
         // At pos 3 the four-character kind-20 image is complete and jjStartNfaWithStates_0 has
         // already recorded kind 20, so only the resume state is returned and jjmatchedKind is
         // left as is; case 6 does the same for the seven-character kind 23.
         if ((active0 & 0x100000L) != 0L)
            return 142;
         if ((active0 & 0x800000L) != 0L)
         {
            jjmatchedKind = 24;
            jjmatchedPos = 3;
            return 142;
         }
         return -1;
      case 4:
         if ((active0 & 0x800000L) != 0L)
         {
            jjmatchedKind = 24;
            jjmatchedPos = 4;
            return 142;
         }
         return -1;
      case 5:
         if ((active0 & 0x800000L) != 0L)
         {
            jjmatchedKind = 24;
            jjmatchedPos = 5;
            return 142;
         }
         return -1;
      case 6:
         if ((active0 & 0x800000L) != 0L)
            return 142;
         return -1;
      default :
         return -1;
   }
}
/**
 * Hands a stopped literal scan to the NFA at the next position, pos + 1, from the resume state
 * jjStopStringLiteralDfa_0 chooses. With state -1 the NFA runs one empty round and returns pos +
 * 2, and the match recorded before the call stands.
 */
private final int jjStartNfa_0(int pos, long active0)
{
   return jjMoveNfa_0(jjStopStringLiteralDfa_0(pos, active0), pos + 1);
}
/**
 * Records a literal match ending at pos and returns the number of characters read, pos + 1, which
 * getNextToken compares with jjmatchedPos to decide how far to back up.
 */
private final int jjStopAtPos(int pos, int kind)
{
   jjmatchedKind = kind;
   jjmatchedPos = pos;
   return pos + 1;
}
/**
 * Used when a keyword image is complete but longer identifier text could follow: the keyword kind
 * is recorded first, then the NFA runs from state, so a kind-24 match one or more characters later
 * replaces it. At end of input only the keyword match remains.
 */
private final int jjStartNfaWithStates_0(int pos, int kind, int state)
{
   jjmatchedKind = kind;
   jjmatchedPos = pos;
   try { curChar = input_stream.readChar(); }
   catch(java.io.IOException e) { return pos + 1; }
   return jjMoveNfa_0(state, pos + 1);
}
/**
 * First-character dispatch on the curChar getNextToken already read. Single-character tokens end
 * at once; characters that may begin a two-character token record the one-character kind first, so
 * the record survives if the second character does not extend it; characters that begin longer
 * literals pass their candidate kinds as a bit set. Any other character starts the NFA in state
 * 108.
 */
private final int jjMoveStringLiteralDfa0_0()
{
   switch(curChar)
   {
      case 10:
         return jjStopAtPos(0, 5);
      case 33:
         return jjStopAtPos(0, 49);
      case 35:
         // Kinds 6 and 7 share this first character and are then told apart by later characters in
         // the deeper methods.
         return jjMoveStringLiteralDfa1_0(0xc0L);
      case 37:
         return jjStopAtPos(0, 43);
      case 38:
         jjmatchedKind = 33;
         return jjMoveStringLiteralDfa1_0(0x40000000L);
      case 40:
         return jjStopAtPos(0, 44);
      case 41:
         return jjStopAtPos(0, 45);
      case 42:
         return jjStopAtPos(0, 41);
      case 43:
         jjmatchedKind = 39;
         return jjMoveStringLiteralDfa1_0(0x400000000000L);
      case 45:
         jjmatchedKind = 40;
         return jjMoveStringLiteralDfa1_0(0x800000000000L);
      case 47:
         return jjStopAtPos(0, 42);
      case 58:
         return jjStopAtPos(0, 28);
      case 60:
         jjmatchedKind = 35;
         return jjMoveStringLiteralDfa1_0(0x2000000000L);
      case 61:
         // No one-character kind is recorded for this character, so it is only accepted as the
         // first half of kind 34; alone it leaves no match and getNextToken throws TokenMgrError.
         return jjMoveStringLiteralDfa1_0(0x400000000L);
      case 62:
         jjmatchedKind = 36;
         return jjMoveStringLiteralDfa1_0(0x4000000000L);
      case 63:
         return jjStopAtPos(0, 27);
      case 94:
         return jjStopAtPos(0, 32);
      // Candidates for the keyword kinds 23 and 20; their remaining characters are checked one
      // method per position.
      case 100:
         return jjMoveStringLiteralDfa1_0(0x800000L);
      case 110:
         return jjMoveStringLiteralDfa1_0(0x100000L);
      case 124:
         jjmatchedKind = 31;
         return jjMoveStringLiteralDfa1_0(0x20000000L);
      case 126:
         return jjStopAtPos(0, 48);
      default :
         return jjMoveNfa_0(108, 0);
   }
}
/**
 * Reads the second character. At end of input the resume state from jjStopStringLiteralDfa_0 is
 * discarded, but that call may still record kind 24 for a keyword prefix; the return value 1
 * counts the one character read.
 */
private final int jjMoveStringLiteralDfa1_0(long active0)
{
   try { curChar = input_stream.readChar(); }
   catch(java.io.IOException e) {
      jjStopStringLiteralDfa_0(0, active0);
      return 1;
   }
   switch(curChar)
   {
      case 38:
         if ((active0 & 0x40000000L) != 0L)
            return jjStopAtPos(1, 30);
         break;
      case 43:
         if ((active0 & 0x400000000000L) != 0L)
            return jjStopAtPos(1, 46);
         break;
      case 45:
         if ((active0 & 0x800000000000L) != 0L)
            return jjStopAtPos(1, 47);
         break;
      // The bit that survived from the first character decides whether this pair is kind 34, 37 or
      // 38; each bit comes from a different first character, so at most one is set.
      case 61:
         if ((active0 & 0x400000000L) != 0L)
            return jjStopAtPos(1, 34);
         else if ((active0 & 0x2000000000L) != 0L)
            return jjStopAtPos(1, 37);
         else if ((active0 & 0x4000000000L) != 0L)
            return jjStopAtPos(1, 38);
         break;
      case 66:
         return jjMoveStringLiteralDfa2_0(active0, 0x40L);
      case 69:
         return jjMoveStringLiteralDfa2_0(active0, 0x80L);
      case 101:
         return jjMoveStringLiteralDfa2_0(active0, 0x800000L);
      case 117:
         return jjMoveStringLiteralDfa2_0(active0, 0x100000L);
      case 124:
         if ((active0 & 0x20000000L) != 0L)
            return jjStopAtPos(1, 29);
         break;
      default :
         break;
   }
   // No literal continues with this character: any one-character kind recorded earlier stands, and
   // the NFA gets a chance starting at position 1.
   return jjStartNfa_0(0, active0);
}
/**
 * Each deeper method keeps only literals that were alive before (old0) and accept the previous
 * character (active0). An empty intersection hands over to the NFA with the earlier set; otherwise
 * it reads the next character and narrows again, so kind 23 is followed one method per character
 * up to Dfa6 and kind 6 up to Dfa11.
 */
private final int jjMoveStringLiteralDfa2_0(long old0, long active0)
{
   // The assignment narrows active0 in place, so the switch below tests only literals that
   // survived every character so far.
   if (((active0 &= old0)) == 0L)
      return jjStartNfa_0(0, old0);
   try { curChar = input_stream.readChar(); }
   catch(java.io.IOException e) {
      jjStopStringLiteralDfa_0(1, active0);
      return 2;
   }
   switch(curChar)
   {
      case 101:
         return jjMoveStringLiteralDfa3_0(active0, 0x40L);
      case 102:
         return jjMoveStringLiteralDfa3_0(active0, 0x800000L);
      case 108:
         return jjMoveStringLiteralDfa3_0(active0, 0x100000L);
      case 110:
         return jjMoveStringLiteralDfa3_0(active0, 0x80L);
      default :
         break;
   }
   return jjStartNfa_0(1, active0);
}
private final int jjMoveStringLiteralDfa3_0(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return jjStartNfa_0(1, old0);
   try { curChar = input_stream.readChar(); }
   catch(java.io.IOException e) {
      jjStopStringLiteralDfa_0(2, active0);
      return 3;
   }
   switch(curChar)
   {
      case 100:
         return jjMoveStringLiteralDfa4_0(active0, 0x80L);
      case 103:
         return jjMoveStringLiteralDfa4_0(active0, 0x40L);
      case 105:
         return jjMoveStringLiteralDfa4_0(active0, 0x800000L);
      case 108:
         // Completing kind 20 at position 3 goes through jjStartNfaWithStates_0 so that characters
         // state 142 accepts can still extend it into a longer kind-24 token.
         if ((active0 & 0x100000L) != 0L)
            return jjStartNfaWithStates_0(3, 20, 142);
         break;
      default :
         break;
   }
   return jjStartNfa_0(2, active0);
}
private final int jjMoveStringLiteralDfa4_0(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return jjStartNfa_0(2, old0);
   try { curChar = input_stream.readChar(); }
   catch(java.io.IOException e) {
      jjStopStringLiteralDfa_0(3, active0);
      return 4;
   }
   switch(curChar)
   {
      case 73:
         return jjMoveStringLiteralDfa5_0(active0, 0x80L);
      case 105:
         return jjMoveStringLiteralDfa5_0(active0, 0x40L);
      case 110:
         return jjMoveStringLiteralDfa5_0(active0, 0x800000L);
      default :
         break;
   }
   return jjStartNfa_0(3, active0);
}
private final int jjMoveStringLiteralDfa5_0(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return jjStartNfa_0(3, old0);
   try { curChar = input_stream.readChar(); }
   catch(java.io.IOException e) {
      jjStopStringLiteralDfa_0(4, active0);
      return 5;
   }
   switch(curChar)
   {
      case 101:
         return jjMoveStringLiteralDfa6_0(active0, 0x800000L);
      case 109:
         return jjMoveStringLiteralDfa6_0(active0, 0x80L);
      case 110:
         return jjMoveStringLiteralDfa6_0(active0, 0x40L);
      default :
         break;
   }
   return jjStartNfa_0(4, active0);
}
private final int jjMoveStringLiteralDfa6_0(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return jjStartNfa_0(4, old0);
   try { curChar = input_stream.readChar(); }
   catch(java.io.IOException e) {
      jjStopStringLiteralDfa_0(5, active0);
      return 6;
   }
   switch(curChar)
   {
      case 73:
         return jjMoveStringLiteralDfa7_0(active0, 0x40L);
      case 100:
         // Kind 23 completes at position 6 with the same handoff to state 142 as kind 20.
         if ((active0 & 0x800000L) != 0L)
            return jjStartNfaWithStates_0(6, 23, 142);
         break;
      case 112:
         return jjMoveStringLiteralDfa7_0(active0, 0x80L);
      default :
         break;
   }
   return jjStartNfa_0(5, active0);
}
private final int jjMoveStringLiteralDfa7_0(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return jjStartNfa_0(5, old0);
   try { curChar = input_stream.readChar(); }
   catch(java.io.IOException e) {
      jjStopStringLiteralDfa_0(6, active0);
      return 7;
   }
   switch(curChar)
   {
      case 109:
         return jjMoveStringLiteralDfa8_0(active0, 0x40L);
      case 111:
         return jjMoveStringLiteralDfa8_0(active0, 0x80L);
      default :
         break;
   }
   return jjStartNfa_0(6, active0);
}
private final int jjMoveStringLiteralDfa8_0(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return jjStartNfa_0(6, old0);
   try { curChar = input_stream.readChar(); }
   catch(java.io.IOException e) {
      jjStopStringLiteralDfa_0(7, active0);
      return 8;
   }
   switch(curChar)
   {
      case 112:
         return jjMoveStringLiteralDfa9_0(active0, 0x40L);
      case 114:
         return jjMoveStringLiteralDfa9_0(active0, 0x80L);
      default :
         break;
   }
   return jjStartNfa_0(7, active0);
}
private final int jjMoveStringLiteralDfa9_0(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return jjStartNfa_0(7, old0);
   try { curChar = input_stream.readChar(); }
   catch(java.io.IOException e) {
      jjStopStringLiteralDfa_0(8, active0);
      return 9;
   }
   switch(curChar)
   {
      case 111:
         return jjMoveStringLiteralDfa10_0(active0, 0x40L);
      case 116:
         // Kind 7 ends here at position 9, ten characters long, with no NFA handoff, so whatever
         // follows begins a new token.
         if ((active0 & 0x80L) != 0L)
            return jjStopAtPos(9, 7);
         break;
      default :
         break;
   }
   return jjStartNfa_0(8, active0);
}
private final int jjMoveStringLiteralDfa10_0(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return jjStartNfa_0(8, old0);
   try { curChar = input_stream.readChar(); }
   catch(java.io.IOException e) {
      jjStopStringLiteralDfa_0(9, active0);
      return 10;
   }
   switch(curChar)
   {
      case 114:
         return jjMoveStringLiteralDfa11_0(active0, 0x40L);
      default :
         break;
   }
   return jjStartNfa_0(9, active0);
}
private final int jjMoveStringLiteralDfa11_0(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return jjStartNfa_0(9, old0);
   try { curChar = input_stream.readChar(); }
   catch(java.io.IOException e) {
      jjStopStringLiteralDfa_0(10, active0);
      return 11;
   }
   switch(curChar)
   {
      case 116:
         // Kind 6 ends at position 11, twelve characters long; like kind 7 it does not continue
         // into the NFA.
         if ((active0 & 0x40L) != 0L)
            return jjStopAtPos(11, 6);
         break;
      default :
         break;
   }
   return jjStartNfa_0(10, active0);
}
/**
 * Adds state to the next round's set unless it was already added this round. jjrounds holds, per
 * state, the round that last added it, so a duplicate costs one comparison instead of a scan of
 * the set.
 */
private final void jjCheckNAdd(int state)
{
   if (jjrounds[state] != jjround)
   {
      jjstateSet[jjnewStateCnt++] = state;
      jjrounds[state] = jjround;
   }
}
/**
 * Appends jjnextStates[start] through jjnextStates[end] inclusive, without the round check, so a
 * state can appear twice; the do-while compares before incrementing, which requires start <= end.
 */
private final void jjAddStates(int start, int end)
{
   do {
      jjstateSet[jjnewStateCnt++] = jjnextStates[start];
   } while (start++ != end);
}
private final void jjCheckNAddTwoStates(int state1, int state2)
{
   jjCheckNAdd(state1);
   jjCheckNAdd(state2);
}
/**
 * Same inclusive range but deduplicated: jjCheckNAddStates(17, 20) reads 116, 159, 161, 116 from
 * jjnextStates and adds 116 only once.
 */
private final void jjCheckNAddStates(int start, int end)
{
   do {
      jjCheckNAdd(jjnextStates[start]);
   } while (start++ != end);
}
/**
 * Two-entry form: adds jjnextStates[start] and jjnextStates[start + 1], both through the round
 * check.
 */
private final void jjCheckNAddStates(int start)
{
   jjCheckNAdd(jjnextStates[start]);
   jjCheckNAdd(jjnextStates[start + 1]);
}
/**
 * Bit table for characters from 128 up, indexed by (curChar & 0xff) >> 6; the first two words are
 * zero and the last two all ones, so a character passes when its low byte is 128 or more. For 0xE9
 * the word is 3 and it passes; for 0x141 the low byte is 0x41, word 1, and it fails.
 */
static final long[] jjbitVec0 = {
   0x0L, 0x0L, 0xffffffffffffffffL, 0xffffffffffffffffL
};
/**
 * Steps a set of states over the input one character per round, starting at curPos with curChar
 * already read. The current states sit in one half of jjstateSet and their successors are written
 * to the other; after each round the halves swap. Any round in which a state accepts records
 * jjmatchedKind and jjmatchedPos, so later rounds overwrite earlier ones and the longest match
 * wins. Returns the number of characters read when no state survives or input ends.
 */
private final int jjMoveNfa_0(int startState, int curPos)
{
   int startsAt = 0;
   // Successors of the first round are written from index 163 upward while the single start state
   // sits at index 0.
   jjnewStateCnt = 163;
   int i = 1;
   jjstateSet[0] = startState;
   // kind holds the best match on this character; 0x7fffffff means none yet, and each accepting
   // state lowers it through a "kind > n" test, so the smallest kind number wins for one position.
   int kind = 0x7fffffff;
   for (;;)
   {
      // Stamps are compared with jjround, so a round value equal to one already stored in jjrounds
      // would make live states look added; resetting before the counter reaches 0x7fffffff keeps
      // the dedupe exact.
      if (++jjround == 0x7fffffff)
         ReInitRounds();
      // Characters below 64 test one bit of a 64-bit mask directly; each case is one state, and
      // its mask or comparison lists the characters it accepts.
      if (curChar < 64)
      {
         long l = 1L << curChar;
         MatchLoop: do
         {
            // States are taken from the current half from the top down; each may push successors
            // into the other half through jjCheckNAdd, jjAddStates or a direct store.
            switch(jjstateSet[--i])
            {
               case 1:
                  if ((0x100003200L & l) != 0L)
                     jjCheckNAddStates(24, 27);
                  break;
               case 2:
                  if (curChar == 45)
                     jjCheckNAdd(3);
                  break;
               case 3:
                  if ((0x3fe000000000000L & l) != 0L)
                     jjCheckNAddTwoStates(4, 5);
                  break;
               case 4:
                  if ((0x3ff000000000000L & l) != 0L)
                     jjCheckNAddTwoStates(4, 5);
                  break;
               case 5:
                  if ((0x100003200L & l) != 0L)
                     jjCheckNAddStates(28, 36);
                  break;
               case 6:
                  if (curChar == 47)
                     jjCheckNAddStates(37, 41);
                  break;
               case 7:
                  // Accepting states report kind 8 and then add their successors; several families
                  // of states between 7 and 102 report kind 8, so any of their paths yields a
                  // kind-8 match at this position.
                  if (curChar != 36)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(42, 49);
                  break;
               case 8:
                  if ((0x3ff001000000000L & l) == 0L)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(42, 49);
                  break;
               case 9:
                  if (curChar != 46)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(50, 56);
                  break;
               case 10:
                  if (curChar == 46)
                     jjstateSet[jjnewStateCnt++] = 9;
                  break;
               case 11:
                  if ((0x1600100000000L & l) == 0L)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(50, 56);
                  break;
               case 12:
                  if (curChar == 45)
                     jjCheckNAdd(13);
                  break;
               case 13:
                  if ((0x3fe000000000000L & l) == 0L)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(57, 64);
                  break;
               case 14:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(57, 64);
                  break;
               case 15:
                  if (curChar == 47)
                     jjCheckNAddStates(65, 69);
                  break;
               case 16:
                  if (curChar != 46)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(70, 76);
                  break;
               case 17:
                  if (curChar == 46)
                     jjstateSet[jjnewStateCnt++] = 16;
                  break;
               case 18:
                  if ((0x1600100000000L & l) == 0L)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(70, 76);
                  break;
               case 19:
                  if (curChar != 36)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(77, 84);
                  break;
               case 20:
                  if ((0x3ff001000000000L & l) == 0L)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(77, 84);
                  break;
               case 21:
                  if (curChar == 45)
                     jjCheckNAdd(22);
                  break;
               case 22:
                  if ((0x3fe000000000000L & l) == 0L)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(85, 92);
                  break;
               case 23:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(85, 92);
                  break;
               case 24:
                  if ((0x100003200L & l) == 0L)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAdd(24);
                  break;
               case 25:
                  if (curChar == 58)
                     jjCheckNAddStates(93, 99);
                  break;
               case 26:
                  if (curChar == 47)
                     jjCheckNAddStates(100, 105);
                  break;
               case 27:
                  if (curChar == 47)
                     jjCheckNAddStates(106, 110);
                  break;
               case 28:
                  if (curChar != 36)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(111, 118);
                  break;
               case 29:
                  if ((0x3ff001000000000L & l) == 0L)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(111, 118);
                  break;
               case 30:
                  if (curChar != 46)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(119, 125);
                  break;
               case 31:
                  if (curChar == 46)
                     jjstateSet[jjnewStateCnt++] = 30;
                  break;
               case 32:
                  if ((0x1600100000000L & l) == 0L)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(119, 125);
                  break;
               case 33:
                  if (curChar == 45)
                     jjCheckNAdd(34);
                  break;
               case 34:
                  if ((0x3fe000000000000L & l) == 0L)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(126, 133);
                  break;
               case 35:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(126, 133);
                  break;
               case 36:
                  if (curChar == 47)
                     jjCheckNAddStates(134, 138);
                  break;
               case 37:
                  if (curChar != 46)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(139, 145);
                  break;
               case 38:
                  if (curChar == 46)
                     jjstateSet[jjnewStateCnt++] = 37;
                  break;
               case 39:
                  if ((0x1600100000000L & l) == 0L)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(139, 145);
                  break;
               case 40:
                  if (curChar != 36)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(146, 153);
                  break;
               case 41:
                  if ((0x3ff001000000000L & l) == 0L)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(146, 153);
                  break;
               case 42:
                  if (curChar == 45)
                     jjCheckNAdd(43);
                  break;
               case 43:
                  if ((0x3fe000000000000L & l) == 0L)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(154, 161);
                  break;
               case 44:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(154, 161);
                  break;
               case 45:
                  if (curChar != 36)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(162, 170);
                  break;
               case 46:
                  if (curChar == 58)
                     jjCheckNAdd(27);
                  break;
               case 51:
                  if (curChar == 58)
                     jjstateSet[jjnewStateCnt++] = 98;
                  break;
               case 52:
                  if (curChar == 58)
                     jjCheckNAddStates(171, 177);
                  break;
               case 53:
                  if (curChar == 47)
                     jjCheckNAddStates(178, 183);
                  break;
               case 54:
                  if (curChar == 47)
                     jjCheckNAddStates(184, 188);
                  break;
               case 55:
                  if (curChar == 36)
                     jjCheckNAddStates(189, 196);
                  break;
               case 56:
                  if ((0x3ff001000000000L & l) != 0L)
                     jjCheckNAddStates(189, 196);
                  break;
               case 57:
                  if (curChar == 46)
                     jjCheckNAddStates(197, 203);
                  break;
               case 58:
                  if (curChar == 46)
                     jjstateSet[jjnewStateCnt++] = 57;
                  break;
               case 59:
                  if ((0x1600100000000L & l) != 0L)
                     jjCheckNAddStates(197, 203);
                  break;
               case 60:
                  if (curChar == 45)
                     jjCheckNAdd(61);
                  break;
               case 61:
                  if ((0x3fe000000000000L & l) != 0L)
                     jjCheckNAddStates(204, 211);
                  break;
               case 62:
                  if ((0x3ff000000000000L & l) != 0L)
                     jjCheckNAddStates(204, 211);
                  break;
               case 63:
                  if (curChar == 47)
                     jjCheckNAddStates(212, 216);
                  break;
               case 64:
                  if (curChar == 46)
                     jjCheckNAddStates(217, 223);
                  break;
               case 65:
                  if (curChar == 46)
                     jjstateSet[jjnewStateCnt++] = 64;
                  break;
               case 66:
                  if ((0x1600100000000L & l) != 0L)
                     jjCheckNAddStates(217, 223);
                  break;
               case 67:
                  if (curChar == 36)
                     jjCheckNAddStates(224, 231);
                  break;
               case 68:
                  if ((0x3ff001000000000L & l) != 0L)
                     jjCheckNAddStates(224, 231);
                  break;
               case 69:
                  if (curChar == 45)
                     jjCheckNAdd(70);
                  break;
               case 70:
                  if ((0x3fe000000000000L & l) != 0L)
                     jjCheckNAddStates(232, 239);
                  break;
               case 71:
                  if ((0x3ff000000000000L & l) != 0L)
                     jjCheckNAddStates(232, 239);
                  break;
               case 72:
                  if (curChar != 33)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(240, 246);
                  break;
               case 73:
                  if (curChar == 47)
                     jjCheckNAddStates(247, 251);
                  break;
               case 74:
                  if (curChar != 36)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(252, 259);
                  break;
               case 75:
                  if ((0x3ff001000000000L & l) == 0L)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(252, 259);
                  break;
               case 76:
                  if (curChar != 46)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(260, 266);
                  break;
               case 77:
                  if (curChar == 46)
                     jjstateSet[jjnewStateCnt++] = 76;
                  break;
               case 78:
                  if ((0x1600100000000L & l) == 0L)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(260, 266);
                  break;
               case 79:
                  if (curChar == 45)
                     jjCheckNAdd(80);
                  break;
               case 80:
                  if ((0x3fe000000000000L & l) == 0L)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(267, 274);
                  break;
               case 81:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(267, 274);
                  break;
               case 82:
                  if (curChar == 47)
                     jjCheckNAddStates(275, 279);
                  break;
               case 83:
                  if (curChar != 46)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(280, 286);
                  break;
               case 84:
                  if (curChar == 46)
                     jjstateSet[jjnewStateCnt++] = 83;
                  break;
               case 85:
                  if ((0x1600100000000L & l) == 0L)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(280, 286);
                  break;
               case 86:
                  if (curChar != 36)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(287, 294);
                  break;
               case 87:
                  if ((0x3ff001000000000L & l) == 0L)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(287, 294);
                  break;
               case 88:
                  if (curChar == 45)
                     jjCheckNAdd(89);
                  break;
               case 89:
                  if ((0x3fe000000000000L & l) == 0L)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(295, 302);
                  break;
               case 90:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(295, 302);
                  break;
               case 91:
                  if (curChar != 36)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(303, 311);
                  break;
               case 92:
                  if (curChar == 58)
                     jjCheckNAdd(73);
                  break;
               case 93:
                  if (curChar == 36)
                     jjCheckNAddStates(312, 320);
                  break;
               case 94:
                  if (curChar == 58)
                     jjCheckNAdd(54);
                  break;
               case 102:
                  if (curChar != 36)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(321, 329);
                  break;
               case 103:
                  if (curChar == 58)
                     jjCheckNAdd(6);
                  break;
               case 104:
                  if (curChar == 48)
                     jjCheckNAdd(5);
                  break;
               // State 108 is the NFA entry when no literal matched the first character. Its
               // else-if chain picks at most one start, and the separate test after it can add a
               // second for the same character, so one character can begin two candidate tokens
               // whose later rounds decide between them.
               case 108:
                  if ((0x3ff000000000000L & l) != 0L)
                     jjCheckNAddStates(0, 6);
                  else if (curChar == 45)
                     jjCheckNAddStates(7, 11);
                  else if (curChar == 36)
                  {
                     // Kind 24 can end on this single character and continues in state 142 for
                     // every further character that state accepts.
                     if (kind > 24)
                        kind = 24;
                     jjCheckNAdd(142);
                  }
                  else if (curChar == 34)
                     jjCheckNAddStates(12, 14);
                  else if (curChar == 39)
                     jjAddStates(15, 16);
                  else if (curChar == 46)
                     jjCheckNAdd(118);
                  else if (curChar == 60)
                     jjstateSet[jjnewStateCnt++] = 113;
                  else if (curChar == 35)
                     jjstateSet[jjnewStateCnt++] = 107;
                  // Independent of the chain above: kind 13 paths start here too, through states
                  // 115 and 116 or, for the other branch, the states in jjnextStates entries 17 to
                  // 20.
                  if ((0x3fe000000000000L & l) != 0L)
                  {
                     if (kind > 13)
                        kind = 13;
                     jjCheckNAddTwoStates(115, 116);
                  }
                  else if (curChar == 48)
                  {
                     if (kind > 13)
                        kind = 13;
                     jjCheckNAddStates(17, 20);
                  }
                  break;
               case 109:
                  if (curChar == 60)
                     jjstateSet[jjnewStateCnt++] = 113;
                  break;
               // Reports kind 12 without adding any successor, so kind 12 always ends on the
               // character accepted here.
               case 111:
                  if (curChar == 62 && kind > 12)
                     kind = 12;
                  break;
               case 114:
                  if ((0x3fe000000000000L & l) == 0L)
                     break;
                  if (kind > 13)
                     kind = 13;
                  jjCheckNAddTwoStates(115, 116);
                  break;
               case 115:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 13)
                     kind = 13;
                  jjCheckNAddTwoStates(115, 116);
                  break;
               case 117:
                  if (curChar == 46)
                     jjCheckNAdd(118);
                  break;
               case 118:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 17)
                     kind = 17;
                  jjCheckNAddStates(330, 332);
                  break;
               case 120:
                  if ((0x280000000000L & l) != 0L)
                     jjCheckNAdd(121);
                  break;
               case 121:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 17)
                     kind = 17;
                  jjCheckNAddTwoStates(121, 122);
                  break;
               case 123:
                  if (curChar == 39)
                     jjAddStates(15, 16);
                  break;
               case 124:
                  if ((0xffffff7fffffdbffL & l) != 0L)
                     jjCheckNAdd(125);
                  break;
               case 125:
                  if (curChar == 39 && kind > 19)
                     kind = 19;
                  break;
               case 127:
                  if ((0x8400000000L & l) != 0L)
                     jjCheckNAdd(125);
                  break;
               case 128:
                  if ((0xff000000000000L & l) != 0L)
                     jjCheckNAddTwoStates(129, 125);
                  break;
               case 129:
                  if ((0xff000000000000L & l) != 0L)
                     jjCheckNAdd(125);
                  break;
               case 130:
                  if ((0xf000000000000L & l) != 0L)
                     jjstateSet[jjnewStateCnt++] = 131;
                  break;
               case 131:
                  if ((0xff000000000000L & l) != 0L)
                     jjCheckNAdd(129);
                  break;
               case 132:
                  if (curChar == 34)
                     jjCheckNAddStates(12, 14);
                  break;
               case 133:
                  if ((0xfffffffbffffdbffL & l) != 0L)
                     jjCheckNAddStates(12, 14);
                  break;
               case 135:
                  if ((0x8400000000L & l) != 0L)
                     jjCheckNAddStates(12, 14);
                  break;
               case 136:
                  if (curChar == 34 && kind > 21)
                     kind = 21;
                  break;
               case 137:
                  if ((0xff000000000000L & l) != 0L)
                     jjCheckNAddStates(333, 336);
                  break;
               case 138:
                  if ((0xff000000000000L & l) != 0L)
                     jjCheckNAddStates(12, 14);
                  break;
               case 139:
                  if ((0xf000000000000L & l) != 0L)
                     jjstateSet[jjnewStateCnt++] = 140;
                  break;
               case 140:
                  if ((0xff000000000000L & l) != 0L)
                     jjCheckNAdd(138);
                  break;
               case 141:
                  if (curChar != 36)
                     break;
                  if (kind > 24)
                     kind = 24;
                  jjCheckNAdd(142);
                  break;
               // State 142 loops on itself: each accepted character reports kind 24 again one
               // position further, so the whole run becomes one token.
               case 142:
                  if ((0x3ff001000000000L & l) == 0L)
                     break;
                  if (kind > 24)
                     kind = 24;
                  jjCheckNAdd(142);
                  break;
               case 143:
                  if ((0x3ff000000000000L & l) != 0L)
                     jjCheckNAddStates(0, 6);
                  break;
               case 144:
                  if ((0x3ff000000000000L & l) != 0L)
                     jjCheckNAddTwoStates(144, 145);
                  break;
               case 145:
                  if (curChar != 46)
                     break;
                  if (kind > 17)
                     kind = 17;
                  jjCheckNAddStates(337, 339);
                  break;
               case 146:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 17)
                     kind = 17;
                  jjCheckNAddStates(337, 339);
                  break;
               case 148:
                  if ((0x280000000000L & l) != 0L)
                     jjCheckNAdd(149);
                  break;
               case 149:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 17)
                     kind = 17;
                  jjCheckNAddTwoStates(149, 122);
                  break;
               case 150:
                  if ((0x3ff000000000000L & l) != 0L)
                     jjCheckNAddTwoStates(150, 151);
                  break;
               case 152:
                  if ((0x280000000000L & l) != 0L)
                     jjCheckNAdd(153);
                  break;
               case 153:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 17)
                     kind = 17;
                  jjCheckNAddTwoStates(153, 122);
                  break;
               case 154:
                  if ((0x3ff000000000000L & l) != 0L)
                     jjCheckNAddStates(21, 23);
                  break;
               case 156:
                  if ((0x280000000000L & l) != 0L)
                     jjCheckNAdd(157);
                  break;
               case 157:
                  if ((0x3ff000000000000L & l) != 0L)
                     jjCheckNAddTwoStates(157, 122);
                  break;
               case 158:
                  if (curChar != 48)
                     break;
                  if (kind > 13)
                     kind = 13;
                  jjCheckNAddStates(17, 20);
                  break;
               case 160:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 13)
                     kind = 13;
                  jjCheckNAddTwoStates(160, 116);
                  break;
               case 161:
                  if ((0xff000000000000L & l) == 0L)
                     break;
                  if (kind > 13)
                     kind = 13;
                  jjCheckNAddTwoStates(161, 116);
                  break;
               case 162:
                  if (curChar == 45)
                     jjCheckNAddStates(7, 11);
                  break;
               // State 163 is the resume state jjStopStringLiteralDfa_0 returns for kinds 40 and
               // 47; it opens several paths at once (through 154, 118, 150, 144 and 115) because
               // the same character fits more than one of them.
               case 163:
                  if ((0x3ff000000000000L & l) != 0L)
                     jjCheckNAddStates(21, 23);
                  else if (curChar == 46)
                     jjCheckNAdd(118);
                  if ((0x3ff000000000000L & l) != 0L)
                     jjCheckNAddTwoStates(150, 151);
                  if ((0x3ff000000000000L & l) != 0L)
                     jjCheckNAddTwoStates(144, 145);
                  if ((0x3fe000000000000L & l) != 0L)
                  {
                     if (kind > 13)
                        kind = 13;
                     jjCheckNAddTwoStates(115, 116);
                  }
                  break;
               default : break;
            }
         } while(i != startsAt);
      }
      else if (curChar < 128)
      {
         // For 64 to 127 the same kind of 64-bit mask is applied to curChar & 077, that is curChar
         // minus 64, so mask bit n here stands for character 64 + n.
         long l = 1L << (curChar & 077);
         MatchLoop: do
         {
            switch(jjstateSet[--i])
            {
               // States 107, 106, 105, 0 and 1 form a chain: each accepts one fixed character and
               // pushes the next, matching a fixed sequence one round per character; states 50 to
               // 47 and 101 to 95 work the same way.
               case 0:
                  if (curChar == 101)
                     jjstateSet[jjnewStateCnt++] = 1;
                  break;
               case 6:
                  if (curChar == 92)
                     jjCheckNAddStates(37, 41);
                  break;
               // Fall-through: states 7 and 8 share one test for this character range; the same
               // pairing recurs for 19 and 20, 28 and 29, and others below.
               case 7:
               case 8:
                  if ((0x7fffffe87fffffeL & l) == 0L)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(42, 49);
                  break;
               case 15:
                  if (curChar == 92)
                     jjCheckNAddStates(65, 69);
                  break;
               case 19:
               case 20:
                  if ((0x7fffffe87fffffeL & l) == 0L)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(77, 84);
                  break;
               case 27:
                  if (curChar == 92)
                     jjCheckNAddStates(106, 110);
                  break;
               case 28:
               case 29:
                  if ((0x7fffffe87fffffeL & l) == 0L)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(111, 118);
                  break;
               case 36:
                  if (curChar == 92)
                     jjCheckNAddStates(134, 138);
                  break;
               case 40:
               case 41:
                  if ((0x7fffffe87fffffeL & l) == 0L)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(146, 153);
                  break;
               case 45:
                  if ((0x7fffffe87fffffeL & l) == 0L)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(162, 170);
                  break;
               case 47:
                  if (curChar == 101)
                     jjstateSet[jjnewStateCnt++] = 25;
                  break;
               case 48:
                  if (curChar == 108)
                     jjstateSet[jjnewStateCnt++] = 47;
                  break;
               case 49:
                  if (curChar == 105)
                     jjstateSet[jjnewStateCnt++] = 48;
                  break;
               case 50:
                  if (curChar == 102)
                     jjstateSet[jjnewStateCnt++] = 49;
                  break;
               case 54:
                  if (curChar == 92)
                     jjCheckNAddStates(184, 188);
                  break;
               case 55:
               case 56:
                  if ((0x7fffffe87fffffeL & l) != 0L)
                     jjCheckNAddStates(189, 196);
                  break;
               case 63:
                  if (curChar == 92)
                     jjCheckNAddStates(212, 216);
                  break;
               case 67:
               case 68:
                  if ((0x7fffffe87fffffeL & l) != 0L)
                     jjCheckNAddStates(224, 231);
                  break;
               case 73:
                  if (curChar == 92)
                     jjCheckNAddStates(247, 251);
                  break;
               case 74:
               case 75:
                  if ((0x7fffffe87fffffeL & l) == 0L)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(252, 259);
                  break;
               case 82:
                  if (curChar == 92)
                     jjCheckNAddStates(275, 279);
                  break;
               case 86:
               case 87:
                  if ((0x7fffffe87fffffeL & l) == 0L)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(287, 294);
                  break;
               case 91:
                  if ((0x7fffffe87fffffeL & l) == 0L)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(303, 311);
                  break;
               case 93:
                  if ((0x7fffffe87fffffeL & l) != 0L)
                     jjCheckNAddStates(312, 320);
                  break;
               case 95:
                  if (curChar == 101)
                     jjstateSet[jjnewStateCnt++] = 52;
                  break;
               case 96:
                  if (curChar == 108)
                     jjstateSet[jjnewStateCnt++] = 95;
                  break;
               case 97:
                  if (curChar == 105)
                     jjstateSet[jjnewStateCnt++] = 96;
                  break;
               case 98:
                  if (curChar == 102)
                     jjstateSet[jjnewStateCnt++] = 97;
                  break;
               case 99:
                  if (curChar == 114)
                     jjstateSet[jjnewStateCnt++] = 51;
                  break;
               case 100:
                  if (curChar == 97)
                     jjstateSet[jjnewStateCnt++] = 99;
                  break;
               case 101:
                  if (curChar == 106)
                     jjstateSet[jjnewStateCnt++] = 100;
                  break;
               case 102:
                  if ((0x7fffffe87fffffeL & l) == 0L)
                     break;
                  if (kind > 8)
                     kind = 8;
                  jjCheckNAddStates(321, 329);
                  break;
               case 105:
                  if (curChar == 110)
                     jjstateSet[jjnewStateCnt++] = 0;
                  break;
               case 106:
                  if (curChar == 105)
                     jjstateSet[jjnewStateCnt++] = 105;
                  break;
               case 107:
                  if (curChar == 108)
                     jjstateSet[jjnewStateCnt++] = 106;
                  break;
               // The entry state 108 and the loop state 142 accept the same characters in this
               // range, both leading into state 142 with kind 24.
               case 108:
               case 142:
                  if ((0x7fffffe87fffffeL & l) == 0L)
                     break;
                  if (kind > 24)
                     kind = 24;
                  jjCheckNAdd(142);
                  break;
               case 110:
                  if (curChar == 102)
                     jjstateSet[jjnewStateCnt++] = 111;
                  break;
               case 112:
                  if (curChar == 111)
                     jjstateSet[jjnewStateCnt++] = 110;
                  break;
               case 113:
                  if (curChar == 101)
                     jjstateSet[jjnewStateCnt++] = 112;
                  break;
               // Only lowers kind to 13; no successor is added, so the character accepted here
               // closes the kind-13 token.
               case 116:
                  if ((0x100000001000L & l) != 0L && kind > 13)
                     kind = 13;
                  break;
               case 119:
                  if ((0x2000000020L & l) != 0L)
                     jjAddStates(340, 341);
                  break;
               case 122:
                  if ((0x5000000050L & l) != 0L && kind > 17)
                     kind = 17;
                  break;
               case 124:
                  if ((0xffffffffefffffffL & l) != 0L)
                     jjCheckNAdd(125);
                  break;
               case 126:
                  if (curChar == 92)
                     jjAddStates(342, 344);
                  break;
               case 127:
                  if ((0x14404410000000L & l) != 0L)
                     jjCheckNAdd(125);
                  break;
               case 133:
                  if ((0xffffffffefffffffL & l) != 0L)
                     jjCheckNAddStates(12, 14);
                  break;
               case 134:
                  if (curChar == 92)
                     jjAddStates(345, 347);
                  break;
               case 135:
                  if ((0x14404410000000L & l) != 0L)
                     jjCheckNAddStates(12, 14);
                  break;
               case 147:
                  if ((0x2000000020L & l) != 0L)
                     jjAddStates(348, 349);
                  break;
               case 151:
                  if ((0x2000000020L & l) != 0L)
                     jjAddStates(350, 351);
                  break;
               case 155:
                  if ((0x2000000020L & l) != 0L)
                     jjAddStates(352, 353);
                  break;
               case 159:
                  if ((0x100000001000000L & l) != 0L)
                     jjCheckNAdd(160);
                  break;
               case 160:
                  if ((0x7e0000007eL & l) == 0L)
                     break;
                  if (kind > 13)
                     kind = 13;
                  jjCheckNAddTwoStates(160, 116);
                  break;
               default : break;
            }
         } while(i != startsAt);
      }
      else
      {
         // From 128 up, i2 picks a word of jjbitVec0 and l2 a bit in it; only states 124 and 133
         // accept such characters, and every other state is dropped.
         int i2 = (curChar & 0xff) >> 6;
         long l2 = 1L << (curChar & 077);
         MatchLoop: do
         {
            switch(jjstateSet[--i])
            {
               case 124:
                  if ((jjbitVec0[i2] & l2) != 0L)
                     jjstateSet[jjnewStateCnt++] = 125;
                  break;
               case 133:
                  if ((jjbitVec0[i2] & l2) != 0L)
                     jjAddStates(12, 14);
                  break;
               default : break;
            }
         } while(i != startsAt);
      }
      // A match on this character becomes the current best: jjmatchedKind and jjmatchedPos are
      // overwritten in every round that matches, and kind is reset for the next character.
      if (kind != 0x7fffffff)
      {
         jjmatchedKind = kind;
         jjmatchedPos = curPos;
         kind = 0x7fffffff;
      }
      ++curPos;
      // Swaps halves: i takes the fill index as the new top, the old startsAt becomes the next
      // fill point, and startsAt flips between 0 and 163. In the first round startsAt is 0 and
      // successors fill 163 to, say, 165; then i becomes 165, jjnewStateCnt 0 and startsAt 163.
      // When no successor was added, i equals startsAt and the scan ends.
      if ((i = jjnewStateCnt) == (startsAt = 163 - (jjnewStateCnt = startsAt)))
         return curPos;
      // End of input ends the scan with the best match recorded so far and the count of characters
      // read.
      try { curChar = input_stream.readChar(); }
      catch(java.io.IOException e) { return curPos; }
   }
}
/**
 * Successor lists, read by index ranges. jjCheckNAddStates(0, 6) from state 108 adds entries 0 to
 * 6: 144, 145, 150, 151, 154, 155, 122. Ranges overlap and repeat states, so one entry can belong
 * to several states' lists and changing it changes every range that covers it.
 */
static final int[] jjnextStates = {
   144, 145, 150, 151, 154, 155, 122, 114, 144, 117, 150, 154, 
   133, 134, 136, 124, 126, 116, 159, 161, 116, 154, 155, 122, 1, 
   2, 3, 104, 5, 6, 10, 11, 12, 13, 50, 101, 102, 7, 10, 11, 12, 
   13, 7, 8, 10, 11, 12, 13, 15, 24, 7, 10, 11, 12, 13, 15, 24, 7, 
   10, 11, 12, 13, 14, 15, 24, 17, 18, 19, 21, 22, 15, 17, 18, 19, 
   21, 22, 24, 15, 17, 18, 19, 20, 21, 22, 24, 15, 17, 18, 19, 21, 
   22, 23, 24, 26, 27, 31, 32, 33, 34, 45, 27, 31, 32, 33, 34, 45, 
   28, 31, 32, 33, 34, 28, 29, 31, 32, 33, 34, 36, 24, 28, 31, 32, 
   33, 34, 36, 24, 28, 31, 32, 33, 34, 35, 36, 24, 38, 39, 40, 42, 
   43, 36, 38, 39, 40, 42, 43, 24, 36, 38, 39, 40, 41, 42, 43, 24, 
   36, 38, 39, 40, 42, 43, 44, 24, 46, 28, 29, 31, 32, 33, 34, 36, 
   24, 53, 54, 58, 59, 60, 61, 93, 54, 58, 59, 60, 61, 93, 55, 58, 
   59, 60, 61, 55, 56, 58, 59, 60, 61, 63, 72, 55, 58, 59, 60, 61, 
   63, 72, 55, 58, 59, 60, 61, 62, 63, 72, 65, 66, 67, 69, 70, 63, 
   65, 66, 67, 69, 70, 72, 63, 65, 66, 67, 68, 69, 70, 72, 63, 65, 
   66, 67, 69, 70, 71, 72, 73, 77, 78, 79, 80, 24, 91, 74, 77, 78, 
   79, 80, 74, 75, 77, 78, 79, 80, 82, 24, 74, 77, 78, 79, 80, 82, 
   24, 74, 77, 78, 79, 80, 81, 82, 24, 84, 85, 86, 88, 89, 82, 84, 
   85, 86, 88, 89, 24, 82, 84, 85, 86, 87, 88, 89, 24, 82, 84, 85, 
   86, 88, 89, 90, 24, 92, 74, 75, 77, 78, 79, 80, 82, 24, 94, 55, 
   56, 58, 59, 60, 61, 63, 72, 103, 7, 8, 10, 11, 12, 13, 15, 24, 
   118, 119, 122, 133, 134, 138, 136, 146, 147, 122, 120, 121, 127, 128, 130, 
   135, 137, 139, 148, 149, 152, 153, 156, 157, 
};
/**
 * Indexed by kind: a non-null entry is the fixed image jjFillToken gives that kind without reading
 * stream text; null entries, such as kind 24 and the special kinds, take their image from the
 * stream. The operator entries are written as octal escapes.
 */
public static final String[] jjstrLiteralImages = {
"", null, null, null, null, null, null, null, 
null, null, null, null, null, null, null, null, null, null, null, null, 
"null", null, null, "defined", null, null, null, "\77", "\72", "\174\174", "\46\46", 
"\174", "\136", "\46", "\75\75", "\74", "\76", "\74\75", "\76\75", "\53", "\55", "\52", 
"\57", "\45", "\50", "\51", "\53\53", "\55\55", "\176", "\41", };
/**
 * A single lexical state exists, which is why SwitchTo accepts only 0.
 */
public static final String[] lexStateNames = {
   "DEFAULT", 
};
/**
 * Per-kind bit sets: word kind >> 6, bit kind & 077; all kinds are below 64, so each set has one
 * word. Kinds set here are returned to the parser: 0, 12, 13, 17, 19 to 21, 23, 24 and 27 to 49.
 */
static final long[] jjtoToken = {
   0x3fffff9ba3001L, 
};
/**
 * Kinds 1 to 8 are skip kinds; kinds 1 to 4, absent from jjtoSpecial too, are dropped by
 * getNextToken without a trace.
 */
static final long[] jjtoSkip = {
   0x1feL, 
};
/**
 * Kinds 5 to 8 are kept as special tokens and reach CommonTokenAction through the next returned
 * token's chain.
 */
static final long[] jjtoSpecial = {
   0x1e0L, 
};
protected SimpleCharStream input_stream;
/**
 * One stamp per NFA state, 163 in all, holding the round that last added that state.
 */
private final int[] jjrounds = new int[163];
/**
 * Two halves of 163 slots: one holds the states being stepped, the other collects the next round's
 * successors.
 */
private final int[] jjstateSet = new int[2 * 163];
/**
 * The character under examination, shared by every scanning method; each readChar or BeginToken
 * overwrites it.
 */
protected char curChar;
/**
 * jjround and jjrounds start at zero here; the first NFA round raises jjround to 1 before any
 * stamp is compared, so no state looks already added.
 */
public IfDefParserTokenManager(SimpleCharStream stream){
   input_stream = stream;
}
public IfDefParserTokenManager(SimpleCharStream stream, int lexState){
   this(stream);
   SwitchTo(lexState);
}
/**
 * Reuses the instance on a new stream; jjround and all stamps are reset together so stamps left
 * from the old input cannot match a new round.
 */
public void ReInit(SimpleCharStream stream)
{
   jjnewStateCnt = 0;
   jjmatchedPos = 0;
   curLexState = defaultLexState;
   input_stream = stream;
   ReInitRounds();
}
/**
 * Stamps go to 0x80000000 and the round to one above it; rounds then count up and are reset on
 * reaching 0x7fffffff, so no live round ever equals the stamp value.
 */
private final void ReInitRounds()
{
   int i;
   jjround = 0x80000001;
   for (i = 163; i-- > 0;)
      jjrounds[i] = 0x80000000;
}
public void ReInit(SimpleCharStream stream, int lexState)
{
   ReInit(stream);
   SwitchTo(lexState);
}
/**
 * Only state 0 is valid; any other value throws TokenMgrError and leaves curLexState unchanged.
 */
public void SwitchTo(int lexState)
{
   if (lexState >= 1 || lexState < 0)
      throw new TokenMgrError("Error: Ignoring invalid lexical state : " + lexState + ". State unchanged.", TokenMgrError.INVALID_LEXICAL_STATE);
   else
      curLexState = lexState;
}

/**
 * Builds the token for jjmatchedKind over the stream's current token span. The line values set
 * here are kept for special tokens, but for returned tokens CommonTokenAction replaces them.
 */
protected Token jjFillToken()
{
   Token t = Token.newToken(jjmatchedKind);
   t.kind = jjmatchedKind;
   String im = jjstrLiteralImages[jjmatchedKind];
   t.image = (im == null) ? input_stream.GetImage() : im;
   t.beginLine = input_stream.getBeginLine();
   t.beginColumn = input_stream.getBeginColumn();
   t.endLine = input_stream.getEndLine();
   t.endColumn = input_stream.getEndColumn();
   return t;
}

int curLexState = 0;
int defaultLexState = 0;
/**
 * Fill index into jjstateSet for the next round's states.
 */
int jjnewStateCnt;
int jjround;
/**
 * Position and kind of the best match of the current scan; 0x7fffffff in jjmatchedKind means
 * nothing matched yet.
 */
int jjmatchedPos;
int jjmatchedKind;

/**
 * Returns the next token for the parser. Each pass starts a token at the stream's position, runs
 * the literal and NFA scan, backs up any characters read past the match, then either returns a
 * real token, chains a special one and loops, or drops a skip kind and loops. Unmatched input
 * throws TokenMgrError; end of input yields a kind-0 token.
 */
public Token getNextToken() 
{
  Token specialToken = null;
  Token matchedToken;
  int curPos = 0;

  EOFLoop :
  for (;;)
  {   
   try   
   {     
      // BeginToken marks the start of a token's text and returns its first character; an
      // IOException here means no input is left.
      curChar = input_stream.BeginToken();
   }     
   catch(java.io.IOException e)
   {        
      jjmatchedKind = 0;
      matchedToken = jjFillToken();
   // Special tokens read before the end still reach CommonTokenAction through this last token, so
   // trailing directives and newlines are processed.
   matchedToken.specialToken = specialToken;
   CommonTokenAction(matchedToken);
      return matchedToken;
   }
   // backup(0) leaves the position unchanged; the loop restarts the token at each character
   // selected by the mask so that character is not part of the next token's image. If input ends
   // while skipping, the outer loop restarts and BeginToken reports the end.
   try { input_stream.backup(0);
      while (curChar <= 32 && (0x100003200L & (1L << curChar)) != 0L)
         curChar = input_stream.BeginToken();
   }
   catch (java.io.IOException e1) { continue EOFLoop; }
   // Reset before each scan so a leftover kind from the previous token cannot be mistaken for a
   // match.
   jjmatchedKind = 0x7fffffff;
   jjmatchedPos = 0;
   curPos = jjMoveStringLiteralDfa0_0();
   if (jjmatchedKind != 0x7fffffff)
   {
      // The scan may read past the match: with curPos 5 and jjmatchedPos 2, the token is three
      // characters and two are pushed back for the next call.
      if (jjmatchedPos + 1 < curPos)
         input_stream.backup(curPos - jjmatchedPos - 1);
      // Kind is looked up in one word and one bit; for kind 24 that is word 0, bit 24.
      if ((jjtoToken[jjmatchedKind >> 6] & (1L << (jjmatchedKind & 077))) != 0L)
      {
         matchedToken = jjFillToken();
         matchedToken.specialToken = specialToken;
         CommonTokenAction(matchedToken);
         return matchedToken;
      }
      else if ((jjtoSpecial[jjmatchedKind >> 6] & (1L << (jjmatchedKind & 077))) != 0L)
      {
         // A special token is not returned; it is linked to the specials before it and waits for
         // the next real token.
         matchedToken = jjFillToken();
         if (specialToken == null)
            specialToken = matchedToken;
         else
         {
            matchedToken.specialToken = specialToken;
            // Each new special points back at the previous one and becomes the head, which is why
            // CommonTokenAction walks specialToken links backwards and reverses them.
            specialToken = (specialToken.next = matchedToken);
         }
      }
      // Special and dropped kinds loop to scan again; only a real token or end of input returns.
      continue EOFLoop;
   }
   // No kind matched: line and column start from the stream's end position, the last character
   // read.
   int error_line = input_stream.getEndLine();
   int error_column = input_stream.getEndColumn();
   String error_after = null;
   boolean EOFSeen = false;
   // Reads one character ahead only to learn whether input has ended, then steps back so the
   // stream is where it was.
   try { input_stream.readChar(); input_stream.backup(1); }
   catch (java.io.IOException e1) {
      EOFSeen = true;
      // With curPos 1 or less the failure is on the token's first character, so no preceding text
      // is reported. At end of input the position moves one past the last character, a line break
      // moving to column 0 of the next line.
      error_after = curPos <= 1 ? "" : input_stream.GetImage();
      if (curChar == '\n' || curChar == '\r') {
         error_line++;
         error_column = 0;
      }
      else
         error_column++;
   }
   if (!EOFSeen) {
      // Not at the end: one further step back before GetImage, so the reported text stops before
      // curChar, which is passed separately.
      input_stream.backup(1);
      error_after = curPos <= 1 ? "" : input_stream.GetImage();
   }
   // Thrown for any input no rule accepts; EOFSeen, the lexical state, line, column, the text
   // before the failing character and curChar are all passed to TokenMgrError.
   throw new TokenMgrError(EOFSeen, curLexState, error_line, error_column, error_after, curChar, TokenMgrError.LEXICAL_ERROR);
  }
}

}
