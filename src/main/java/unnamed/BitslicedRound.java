/*
 * Evaluates a fixed, branch-free boolean circuit over the integer lanes of a CipherState and
 * updates them in place. Only AND, AND-NOT, OR, XOR and NOT appear, with no shifts, so bit i of
 * every lane afterwards depends only on bit i of the lanes before, and each bit position runs as
 * an independent copy of the circuit. Control runs straight down one method. Lanes double as
 * scratch registers, so a lane's meaning changes from step to step, and reordering two statements
 * that touch a shared lane can change the result. The CipherState is shared by reference with
 * whoever built this object, and the results are left there.
 */
package unnamed;

/**
 * Holds nothing but the state reference. A second processBlock call starts from whatever lanes the
 * first one left behind.
 */
final class BitslicedRound implements BlockTransform {

	/**
	 * Never reassigned after construction in the shown code, and every statement dereferences it
	 * afresh. A null state therefore makes the very first statement throw NullPointerException
	 * before any lane has changed.
	 */
	private CipherState state;

	/**
	 * There are no branches or loops, so every call executes the same statements in the same order
	 * whatever the lane values are. Lanes such as lane26, lane33, lane2, lane140 and lane187 are
	 * only read, so they keep their entry values throughout; other lanes may be read before,
	 * between and after their rewrites.
	 */
	@Override
	public final void processBlock(byte[] input, byte[] output)
	{
		// One pass of a bitsliced boolean circuit over the shared state lanes;
		// the byte arrays are not touched here.
      state.lane1 = state.lane26 & state.lane66;
      state.lane1 = state.lane139 ^ state.lane1;
      state.lane1 = state.lane1 | state.lane42;
      state.lane1 = state.lane1 & ~state.lane124;
      // Most blocks up to the lane186 update use lane26 as a mask: lane26 is ANDed with one lane
      // or its complement, XORed with a second lane, then folded into an accumulating lane. The
      // mask lane26 & ~lane4 is recomputed a few steps down because lane177 stops holding it once
      // lane50 is XORed in.
      state.lane177 = state.lane26 & ~state.lane4;
      state.lane177 = state.lane50 ^ state.lane177;
      state.lane144 = state.lane177 ^ state.lane144;
      state.lane1 = state.lane144 ^ state.lane1;
      // lane181 starts from its entry value here. lane138 and lane100 below use a two-step fold:
      // each takes a gated term, passes it straight on to lane174 or lane148, and is then reused
      // as scratch. Their updated values therefore live on only inside lane174 and lane148.
      state.lane181 = state.lane26 & ~state.lane181;
      state.lane181 = state.lane184 ^ state.lane181;
      state.lane138 = state.lane181 ^ state.lane138;
      state.lane174 = state.lane138 ^ state.lane174;
      state.lane138 = state.lane26 & ~state.lane4;
      state.lane138 = state.lane66 ^ state.lane138;
      state.lane100 = state.lane138 ^ state.lane100;
      state.lane148 = state.lane100 ^ state.lane148;
      state.lane100 = state.lane26 & ~state.lane50;
      state.lane44 = state.lane100 ^ state.lane44;
      state.lane64 = state.lane44 ^ state.lane64;
      // lane139 is reused. First lane180 ^ (lane26 & lane139) is folded into lane168. The same
      // sum, ANDed with lane42 and XORed with lane71, then stays in lane139 until lane34 gates it
      // into lane21 further down.
      state.lane139 = state.lane26 & state.lane139;
      state.lane139 = state.lane180 ^ state.lane139;
      state.lane168 = state.lane139 ^ state.lane168;
      state.lane139 = state.lane42 & state.lane139;
      state.lane139 = state.lane71 ^ state.lane139;
      // lane186 becomes the updated lane168 ^ (lane124 | (lane127 ^ (lane42 & ~(lane186 ^
      // lane26)))). lane168 must be read here, before it is rewritten from lane37 and lane122.
      state.lane186 = state.lane186 ^ state.lane26;
      state.lane186 = state.lane42 & ~state.lane186;
      state.lane186 = state.lane127 ^ state.lane186;
      state.lane186 = state.lane124 | state.lane186;
      state.lane186 = state.lane168 ^ state.lane186;
      // A XOR chain in which each step folds the previous lane into the next, so lane5 ends as the
      // XOR of the entry values of lane122, lane128, lane101, lane82 and lane5. Example: bits 1,
      // 0, 1, 1, 0 in that order give partial sums 1, 0, 1 and a final lane5 bit of 1. The four
      // intermediate lanes are overwritten right after, so the partial sums survive only in lane5.
      state.lane128 = state.lane122 ^ state.lane128;
      state.lane101 = state.lane128 ^ state.lane101;
      state.lane82 = state.lane101 ^ state.lane82;
      state.lane5 = state.lane82 ^ state.lane5;
      // From here lane5, lane21, lane37 and lane29 drive a cluster of small functions. lane101
      // must read lane82 while it still holds lane21 | lane5, before the next steps narrow it.
      // lane128 takes (lane21 | lane5) & ~lane21, which is lane5 & ~lane21. lane82 ends as lane5 ^
      // ((lane21 | lane5) & ~lane37).
      state.lane82 = state.lane21 | state.lane5;
      state.lane101 = state.lane37 | state.lane82;
      state.lane128 = state.lane82 & ~state.lane21;
      state.lane82 = state.lane82 & ~state.lane37;
      state.lane82 = state.lane5 ^ state.lane82;
      // lane122 = lane5 & lane21 is the shared input for the steps down to lane180. The term
      // lane37 | lane122 is rebuilt three times because each copy is modified right away.
      state.lane122 = state.lane5 & state.lane21;
      state.lane168 = state.lane37 | state.lane122;
      state.lane168 = state.lane128 ^ state.lane168;
      state.lane165 = state.lane168 ^ state.lane165;
      // (lane37 | lane122) ^ lane122 equals lane37 & ~lane122: a set bit in lane122 clears the
      // result, and otherwise lane37 passes through.
      state.lane128 = state.lane37 | state.lane122;
      state.lane128 = state.lane122 ^ state.lane128;
      state.lane127 = state.lane122 & ~state.lane37;
      state.lane71 = state.lane37 | state.lane122;
      state.lane71 = state.lane29 & state.lane71;
      // lane122 ^ (lane122 & ~lane37) equals lane122 & lane37, so lane180 ends as lane29 & ~(lane5
      // & lane21 & lane37). Example: with lane5, lane21, lane37 and lane29 bits all 1, the lane180
      // bit is 0. Clearing any of the first three makes it equal to lane29.
      state.lane180 = state.lane122 & ~state.lane37;
      state.lane180 = state.lane122 ^ state.lane180;
      state.lane180 = state.lane29 & ~state.lane180;
      // lane122 is reused as lane154 & ~lane5 once the lane5 & lane21 value has had its last use.
      // lane121 | (lane122 ^ lane49) is only an intermediate: lane49 later absorbs lane5 ^ (lane33
      // & ~lane122).
      state.lane122 = state.lane154 & ~state.lane5;
      state.lane49 = state.lane122 ^ state.lane49;
      state.lane49 = state.lane121 | state.lane49;
      // lane122 ^ (lane33 & ~lane122) equals lane122 | lane33, so lane44 becomes ((lane154 &
      // ~lane5) | lane33) & ~lane121.
      state.lane44 = state.lane33 & ~state.lane122;
      state.lane44 = state.lane122 ^ state.lane44;
      state.lane44 = state.lane44 & ~state.lane121;
      state.lane100 = state.lane33 & ~state.lane122;
      state.lane100 = state.lane5 ^ state.lane100;
      state.lane49 = state.lane100 ^ state.lane49;
      // Recomputes lane33 & ~lane122 because lane100 was XORed with lane5 just above. This copy
      // stays in lane100 until it is combined with lane91 much further down.
      state.lane100 = state.lane33 & ~state.lane122;
      // lane138 = lane5 | lane122 feeds four lanes before it is narrowed. lane66 masks it with
      // ~lane121, lane28 absorbs it, and lane181 takes its XOR with lane33. Only then is lane138
      // itself replaced by lane122 ^ (lane33 & lane138).
      state.lane138 = state.lane5 | state.lane122;
      state.lane66 = state.lane138 & ~state.lane121;
      state.lane28 = state.lane138 ^ state.lane28;
      state.lane181 = state.lane138 ^ state.lane33;
      state.lane138 = state.lane33 & state.lane138;
      state.lane138 = state.lane122 ^ state.lane138;
      state.lane184 = state.lane138 & ~state.lane121;
      state.lane144 = state.lane33 & ~state.lane5;
      state.lane177 = state.lane121 | state.lane144;
      state.lane177 = state.lane181 ^ state.lane177;
      state.lane177 = state.lane51 | state.lane177;
      // lane181 is reused as lane5 ^ lane21. The term lane181 & ~lane37 is formed twice, once
      // XORed with lane5 and once with lane21. lane101 must read the lane5 version of lane52
      // before that version is replaced.
      state.lane181 = state.lane5 ^ state.lane21;
      state.lane52 = state.lane181 & ~state.lane37;
      state.lane52 = state.lane5 ^ state.lane52;
      state.lane166 = state.lane29 & ~state.lane181;
      state.lane166 = state.lane82 ^ state.lane166;
      state.lane166 = state.lane84 & ~state.lane166;
      state.lane101 = state.lane181 ^ state.lane101;
      state.lane101 = state.lane29 & ~state.lane101;
      state.lane101 = state.lane52 ^ state.lane101;
      state.lane52 = state.lane181 & ~state.lane37;
      state.lane52 = state.lane21 ^ state.lane52;
      // lane29 & ~lane52 is also built twice from the lane21 version of lane52. The first copy
      // goes with lane5 into lane82, with lane165 XORed in. The second goes with lane128, still
      // lane37 & ~(lane5 & lane21), into the new lane52.
      state.lane82 = state.lane29 & ~state.lane52;
      state.lane82 = state.lane5 ^ state.lane82;
      state.lane82 = state.lane84 & state.lane82;
      state.lane82 = state.lane165 ^ state.lane82;
      state.lane52 = state.lane29 & ~state.lane52;
      state.lane52 = state.lane128 ^ state.lane52;
      state.lane52 = state.lane84 & ~state.lane52;
      state.lane128 = state.lane29 & ~state.lane181;
      state.lane128 = state.lane168 ^ state.lane128;
      state.lane128 = state.lane84 & state.lane128;
      state.lane128 = state.lane101 ^ state.lane128;
      // lane121 splits lane128 in two: lane101 takes lane121 | lane128 and lane128 keeps lane128 &
      // lane121. The OR must read lane128 before the AND overwrites it.
      state.lane101 = state.lane121 | state.lane128;
      state.lane128 = state.lane128 & state.lane121;
      state.lane127 = state.lane181 ^ state.lane127;
      state.lane180 = state.lane127 ^ state.lane180;
      state.lane166 = state.lane180 ^ state.lane166;
      // Per bit, where lane121 is 0, lane108 absorbs lane82 ^ lane166 and lane164 absorbs lane82.
      // Where lane121 is 1, lane108 absorbs ~lane82 and lane164 absorbs lane82 ^ lane166. lane180
      // is then reused to hold lane93 ^ lane108, and no later step writes it until it is read in
      // the lane158 update far below.
      state.lane180 = state.lane121 | state.lane166;
      state.lane180 = state.lane82 ^ state.lane180;
      state.lane108 = state.lane180 ^ state.lane108;
      state.lane180 = state.lane93 ^ state.lane108;
      state.lane166 = state.lane121 & state.lane166;
      state.lane166 = state.lane82 ^ state.lane166;
      state.lane164 = state.lane166 ^ state.lane164;
      // The just-updated lane164 now gates several lanes the way lane26 did. lane41 absorbs
      // lane131 ^ (lane164 & lane119), lane84 absorbs lane173 ^ (lane164 & ~lane6), and lane31
      // absorbs lane172 ^ (lane164 & ~lane58). Each source lane is read first and only then reused
      // for a combination of lane38 and lane164.
      state.lane119 = state.lane164 & state.lane119;
      state.lane119 = state.lane131 ^ state.lane119;
      state.lane41 = state.lane119 ^ state.lane41;
      state.lane119 = state.lane164 ^ state.lane38;
      state.lane131 = state.lane38 & state.lane164;
      state.lane6 = state.lane164 & ~state.lane6;
      state.lane6 = state.lane173 ^ state.lane6;
      state.lane84 = state.lane6 ^ state.lane84;
      state.lane6 = state.lane38 & ~state.lane164;
      state.lane173 = state.lane38 & ~state.lane164;
      state.lane58 = state.lane164 & ~state.lane58;
      state.lane58 = state.lane172 ^ state.lane58;
      state.lane31 = state.lane58 ^ state.lane31;
      state.lane58 = state.lane38 & state.lane164;
      // lane83 becomes (lane83 & ~lane164) ^ lane172 ^ lane154, using lane154's entry value.
      // lane154 is not written until the lane20 cluster further down.
      state.lane83 = state.lane83 & ~state.lane164;
      state.lane83 = state.lane172 ^ state.lane83;
      state.lane83 = state.lane83 ^ state.lane154;
      // A second XOR chain, like the one feeding lane5. Here lane34 gains the XOR of lane127,
      // lane71, lane52 and lane101 as they stood before the chain.
      state.lane71 = state.lane127 ^ state.lane71;
      state.lane52 = state.lane71 ^ state.lane52;
      state.lane101 = state.lane52 ^ state.lane101;
      state.lane34 = state.lane101 ^ state.lane34;
      // lane34 now gates four updates in the lane26 style. lane161 gains lane68 ^ (lane34 &
      // lane148), lane7 gains lane186 ^ (lane34 & lane174), and lane47 gains lane74 ^ (lane34 &
      // ~lane64). After the lane47 & lane31 copies, lane21 gains lane1 ^ (lane34 & ~lane139).
      state.lane148 = state.lane34 & state.lane148;
      state.lane148 = state.lane68 ^ state.lane148;
      state.lane161 = state.lane148 ^ state.lane161;
      state.lane174 = state.lane34 & state.lane174;
      state.lane174 = state.lane186 ^ state.lane174;
      state.lane7 = state.lane174 ^ state.lane7;
      state.lane64 = state.lane34 & ~state.lane64;
      state.lane64 = state.lane74 ^ state.lane64;
      state.lane47 = state.lane64 ^ state.lane47;
      // Four lanes receive the same value, lane47 & lane31. Each copy is later modified
      // differently (lane186 by XOR with lane39, lane64 by lane155, lane74 and lane174 by other
      // terms), so one copy cannot serve all four.
      state.lane64 = state.lane47 & state.lane31;
      state.lane74 = state.lane47 & state.lane31;
      state.lane174 = state.lane47 & state.lane31;
      state.lane186 = state.lane47 & state.lane31;
      state.lane139 = state.lane34 & ~state.lane139;
      state.lane139 = state.lane1 ^ state.lane139;
      state.lane21 = state.lane139 ^ state.lane21;
      // lane139 is reused as lane84 | lane21, using the lane21 just updated. It waits until lane5
      // & lane21 is XORed in during the lane5/lane51 cluster.
      state.lane139 = state.lane84 | state.lane21;
      // lane128, at this point lane128 & lane121, absorbs the chained lane52 and is folded into
      // lane149. lane149 then gates the next block together with lane2.
      state.lane128 = state.lane52 ^ state.lane128;
      state.lane149 = state.lane128 ^ state.lane149;
      // Through the lane183 update, lane149 selects terms and lane2 masks them. A typical result
      // is X ^ (Y gated by lane149), combined with a second such term that is ANDed with ~lane2 or
      // ORed with lane2. Source lanes such as lane171, lane175, lane97 and lane19 are each read
      // before a later step in the block rewrites them, so the order inside the block is fixed.
      state.lane114 = state.lane114 & state.lane149;
      state.lane114 = state.lane171 ^ state.lane114;
      state.lane60 = state.lane60 & state.lane149;
      state.lane60 = state.lane97 ^ state.lane60;
      state.lane60 = state.lane60 & ~state.lane2;
      state.lane60 = state.lane114 ^ state.lane60;
      state.lane114 = state.lane149 & ~state.lane81;
      state.lane114 = state.lane175 ^ state.lane114;
      state.lane114 = state.lane114 | state.lane2;
      state.lane175 = state.lane149 & ~state.lane142;
      state.lane175 = state.lane19 ^ state.lane175;
      state.lane175 = state.lane175 | state.lane2;
      state.lane94 = state.lane149 & ~state.lane94;
      state.lane94 = state.lane142 ^ state.lane94;
      state.lane94 = state.lane2 & state.lane94;
      state.lane56 = state.lane56 & state.lane149;
      state.lane56 = state.lane40 ^ state.lane56;
      // lane171 = lane81 ^ (lane149 | lane171) is XORed into both lane114 and lane94, so it must
      // be complete before either fold.
      state.lane171 = state.lane149 | state.lane171;
      state.lane171 = state.lane81 ^ state.lane171;
      state.lane114 = state.lane171 ^ state.lane114;
      state.lane94 = state.lane171 ^ state.lane94;
      state.lane102 = state.lane102 ^ state.lane149;
      state.lane175 = state.lane102 ^ state.lane175;
      state.lane167 = state.lane149 & state.lane167;
      state.lane167 = state.lane97 ^ state.lane167;
      state.lane167 = state.lane167 | state.lane2;
      state.lane167 = state.lane56 ^ state.lane167;
      state.lane56 = state.lane19 & ~state.lane149;
      state.lane56 = state.lane2 | state.lane56;
      state.lane97 = state.lane149 & ~state.lane97;
      state.lane97 = state.lane95 ^ state.lane97;
      state.lane56 = state.lane97 ^ state.lane56;
      state.lane97 = state.lane149 & ~state.lane24;
      state.lane97 = state.lane72 ^ state.lane97;
      state.lane97 = state.lane97 & ~state.lane2;
      state.lane19 = state.lane19 ^ state.lane149;
      state.lane97 = state.lane19 ^ state.lane97;
      state.lane136 = state.lane149 & ~state.lane136;
      state.lane136 = state.lane158 ^ state.lane136;
      state.lane136 = state.lane2 | state.lane136;
      state.lane183 = state.lane149 & state.lane183;
      state.lane183 = state.lane185 ^ state.lane183;
      state.lane136 = state.lane183 ^ state.lane136;
      // Another lane33/lane5/lane154 cluster. lane122 still holds lane154 & ~lane5 here. lane72
      // must absorb it before lane122 is rebuilt as lane158 ^ (lane33 & ~lane158), which equals
      // lane154 | lane5 | lane33.
      state.lane183 = state.lane33 & ~state.lane5;
      state.lane185 = state.lane33 & ~state.lane5;
      state.lane185 = state.lane122 ^ state.lane185;
      state.lane185 = state.lane185 & ~state.lane121;
      state.lane158 = state.lane154 | state.lane5;
      state.lane19 = state.lane33 & ~state.lane158;
      state.lane72 = state.lane33 & ~state.lane158;
      state.lane72 = state.lane122 ^ state.lane72;
      state.lane122 = state.lane33 & ~state.lane158;
      state.lane122 = state.lane158 ^ state.lane122;
      // lane158 and lane95 are reused for lane154 & lane5 and lane5 & ~lane154. The later lane144
      // = lane5 & ~lane95 therefore equals lane5 & lane154. Example: lane5 = 1 and lane154 = 0
      // give lane95 = 1 and lane144 = 0, while lane5 = 1 and lane154 = 1 give lane95 = 0 and
      // lane144 = 1.
      state.lane158 = state.lane154 & state.lane5;
      state.lane95 = state.lane5 & ~state.lane154;
      state.lane185 = state.lane95 ^ state.lane185;
      state.lane185 = state.lane51 | state.lane185;
      state.lane185 = state.lane49 ^ state.lane185;
      state.lane49 = state.lane33 & ~state.lane95;
      state.lane49 = state.lane95 ^ state.lane49;
      state.lane49 = state.lane121 & ~state.lane49;
      state.lane49 = state.lane144 ^ state.lane49;
      state.lane49 = state.lane51 | state.lane49;
      state.lane144 = state.lane5 & ~state.lane95;
      state.lane102 = state.lane121 | state.lane144;
      // lane91's entry value is read only here: it takes lane5 & lane154 XORed in and passes the
      // sum to lane177. lane91 is then reused as lane95 ^ (lane33 & lane95), which equals lane95 &
      // ~lane33.
      state.lane91 = state.lane144 ^ state.lane91;
      state.lane177 = state.lane91 ^ state.lane177;
      state.lane91 = state.lane33 & state.lane95;
      state.lane91 = state.lane95 ^ state.lane91;
      state.lane171 = state.lane91 & state.lane121;
      state.lane171 = state.lane144 ^ state.lane171;
      state.lane171 = state.lane51 | state.lane171;
      state.lane66 = state.lane91 ^ state.lane66;
      state.lane66 = state.lane51 | state.lane66;
      state.lane144 = state.lane121 | state.lane91;
      state.lane144 = state.lane138 ^ state.lane144;
      state.lane171 = state.lane144 ^ state.lane171;
      state.lane102 = state.lane91 ^ state.lane102;
      state.lane102 = state.lane102 & ~state.lane51;
      // lane91 becomes lane154 ^ lane5 and keeps this value until the last statement, which reads
      // and rewrites it. Several lane19, lane183 and lane166 updates read it along the way.
      state.lane91 = state.lane154 ^ state.lane5;
      state.lane100 = state.lane91 ^ state.lane100;
      state.lane100 = state.lane100 & ~state.lane121;
      state.lane100 = state.lane122 ^ state.lane100;
      state.lane102 = state.lane100 ^ state.lane102;
      // lane123 masks the combined term before lane102 is folded into lane135. lane135 then gates
      // the next block alongside lane10, lane26, lane34 and lane105.
      state.lane102 = state.lane123 & ~state.lane102;
      state.lane102 = state.lane171 ^ state.lane102;
      state.lane135 = state.lane102 ^ state.lane135;
      state.lane102 = state.lane26 & state.lane135;
      state.lane102 = state.lane102 & ~state.lane34;
      state.lane102 = state.lane105 | state.lane102;
      // lane171 = lane10 ^ lane135 and lane144 = lane10 & ~lane135 are the base terms here. lane26
      // & lane144 is formed twice, for lane138 and for lane142, and lane34 & ~lane142 twice more,
      // for lane128 and lane52.
      state.lane171 = state.lane10 ^ state.lane135;
      state.lane100 = state.lane26 & state.lane171;
      state.lane122 = state.lane171 ^ state.lane26;
      state.lane144 = state.lane10 & ~state.lane135;
      state.lane138 = state.lane26 & state.lane144;
      state.lane138 = state.lane10 ^ state.lane138;
      state.lane81 = state.lane138 | state.lane34;
      state.lane81 = state.lane10 ^ state.lane81;
      state.lane81 = state.lane105 | state.lane81;
      state.lane142 = state.lane26 & state.lane144;
      state.lane128 = state.lane34 & ~state.lane142;
      state.lane128 = state.lane10 ^ state.lane128;
      state.lane52 = state.lane34 & ~state.lane142;
      state.lane52 = state.lane171 ^ state.lane52;
      // lane142 must read lane52, still lane171 ^ (lane34 & ~lane142), before lane52 is rebuilt as
      // lane135 ^ (lane26 & ~lane144).
      state.lane142 = state.lane34 & state.lane142;
      state.lane142 = state.lane26 ^ state.lane142;
      state.lane142 = state.lane142 & ~state.lane105;
      state.lane142 = state.lane52 ^ state.lane142;
      state.lane52 = state.lane26 & ~state.lane144;
      state.lane52 = state.lane135 ^ state.lane52;
      // lane135 ^ (lane26 & ~lane135) equals lane135 | lane26. lane148 takes a lane34-masked form
      // of it. lane1 keeps (lane135 | lane26) & ~lane34 until lane97 is XORed into it.
      state.lane1 = state.lane26 & ~state.lane135;
      state.lane1 = state.lane135 ^ state.lane1;
      state.lane148 = state.lane1 & ~state.lane34;
      state.lane148 = state.lane26 ^ state.lane148;
      state.lane148 = state.lane105 | state.lane148;
      state.lane1 = state.lane1 & ~state.lane34;
      // lane37 absorbs lane94 ^ (lane135 & ~lane175), and the steps that follow are all functions
      // of lane7 and the new lane37. lane37 & ~(lane7 & lane37) reduces to lane37 & ~lane7, the
      // same as lane101. (lane7 | lane37) & ~lane37 reduces to lane7 & ~lane37, the same as
      // lane172. Later steps modify lane68 and lane127 separately.
      state.lane175 = state.lane135 & ~state.lane175;
      state.lane175 = state.lane94 ^ state.lane175;
      state.lane37 = state.lane175 ^ state.lane37;
      state.lane175 = state.lane7 ^ state.lane37;
      state.lane94 = state.lane7 & state.lane37;
      state.lane68 = state.lane37 & ~state.lane94;
      state.lane101 = state.lane37 & ~state.lane7;
      state.lane71 = state.lane7 | state.lane37;
      state.lane127 = state.lane71 & ~state.lane37;
      state.lane172 = state.lane7 & ~state.lane37;
      // lane135 gates three more folds. lane89 gains lane114 ^ (lane135 & ~lane167), lane67 gains
      // lane136 ^ (lane135 & ~lane60), and lane15 gains lane56 ^ (lane135 & ~lane97). Each reads
      // its source lanes before they are reused within this block.
      state.lane167 = state.lane135 & ~state.lane167;
      state.lane167 = state.lane114 ^ state.lane167;
      state.lane89 = state.lane167 ^ state.lane89;
      state.lane167 = state.lane135 & state.lane10;
      state.lane167 = state.lane26 & state.lane167;
      state.lane167 = state.lane144 ^ state.lane167;
      state.lane167 = state.lane34 & state.lane167;
      // lane114 = lane10 | lane135 feeds lane166 and is then XORed with lane26 into lane144.
      // lane166 must read lane144's earlier value, lane10 & ~lane135, first.
      state.lane114 = state.lane10 | state.lane135;
      state.lane166 = state.lane26 & ~state.lane114;
      state.lane166 = state.lane144 ^ state.lane166;
      state.lane166 = state.lane166 & ~state.lane34;
      state.lane144 = state.lane114 ^ state.lane26;
      state.lane167 = state.lane144 ^ state.lane167;
      state.lane81 = state.lane167 ^ state.lane81;
      state.lane100 = state.lane114 ^ state.lane100;
      state.lane100 = state.lane100 | state.lane34;
      state.lane100 = state.lane138 ^ state.lane100;
      state.lane60 = state.lane135 & ~state.lane60;
      state.lane60 = state.lane136 ^ state.lane60;
      state.lane67 = state.lane60 ^ state.lane67;
      state.lane60 = state.lane26 & ~state.lane135;
      state.lane60 = state.lane34 & ~state.lane60;
      // lane136 is rebuilt from lane171, lane26, lane135, lane34, lane10, lane105, lane100 and
      // lane2 and XORed with lane81 before being folded into lane134. Its previous value was
      // consumed by the lane67 fold above.
      state.lane136 = state.lane26 & state.lane135;
      state.lane136 = state.lane171 ^ state.lane136;
      state.lane136 = state.lane136 | state.lane34;
      state.lane136 = state.lane10 ^ state.lane136;
      state.lane136 = state.lane136 & ~state.lane105;
      state.lane136 = state.lane100 ^ state.lane136;
      state.lane136 = state.lane2 & ~state.lane136;
      state.lane136 = state.lane81 ^ state.lane136;
      state.lane134 = state.lane136 ^ state.lane134;
      state.lane97 = state.lane135 & ~state.lane97;
      state.lane97 = state.lane56 ^ state.lane97;
      state.lane15 = state.lane97 ^ state.lane15;
      // lane97 = lane135 & ~lane10, so lane135 & ~lane97 equals lane135 & lane10. Example: lane135
      // = 1 and lane10 = 0 give lane97 = 1 and lane56 = 0, while lane135 = 1 and lane10 = 1 give
      // lane97 = 0 and lane56 = 1.
      state.lane97 = state.lane135 & ~state.lane10;
      state.lane56 = state.lane135 & ~state.lane97;
      state.lane56 = state.lane34 & ~state.lane56;
      state.lane56 = state.lane105 | state.lane56;
      state.lane56 = state.lane128 ^ state.lane56;
      state.lane56 = state.lane2 & ~state.lane56;
      // lane1 combines (lane135 | lane26) & ~lane34 with lane97, then lane105, lane166, lane2 and
      // lane142. It is folded into lane39, which drives the next cluster with lane31, lane47,
      // lane89 and lane7.
      state.lane1 = state.lane97 ^ state.lane1;
      state.lane1 = state.lane105 | state.lane1;
      state.lane1 = state.lane166 ^ state.lane1;
      state.lane1 = state.lane2 & state.lane1;
      state.lane1 = state.lane142 ^ state.lane1;
      state.lane39 = state.lane1 ^ state.lane39;
      // lane1 is reused as lane39 & lane31, so lane142 and lane166 both start as lane47 & lane39 &
      // lane31. The steps down to lane155 build pairs of candidate lanes that lane63 later chooses
      // between.
      state.lane1 = state.lane39 & state.lane31;
      state.lane142 = state.lane47 & state.lane1;
      state.lane142 = state.lane39 ^ state.lane142;
      state.lane142 = state.lane89 & ~state.lane142;
      state.lane166 = state.lane47 & state.lane1;
      state.lane128 = state.lane47 & ~state.lane39;
      state.lane128 = state.lane31 ^ state.lane128;
      state.lane128 = state.lane128 | state.lane89;
      state.lane136 = state.lane39 & state.lane7;
      state.lane81 = state.lane7 & ~state.lane136;
      state.lane186 = state.lane39 ^ state.lane186;
      state.lane100 = state.lane47 & ~state.lane39;
      state.lane171 = state.lane39 & ~state.lane7;
      // lane167 = lane31 ^ lane39 is shared by lane144, lane82, lane181, lane168, lane74, lane165
      // and lane178. lane47 & ~lane167 is rebuilt several times because each copy is consumed at
      // once.
      state.lane167 = state.lane31 ^ state.lane39;
      state.lane144 = state.lane47 & ~state.lane167;
      state.lane144 = state.lane31 ^ state.lane144;
      state.lane144 = state.lane89 & state.lane144;
      state.lane144 = state.lane39 ^ state.lane144;
      state.lane82 = state.lane47 & ~state.lane167;
      state.lane82 = state.lane1 ^ state.lane82;
      state.lane82 = state.lane82 & ~state.lane89;
      state.lane181 = state.lane47 & state.lane167;
      state.lane168 = state.lane47 & state.lane167;
      state.lane74 = state.lane167 ^ state.lane74;
      state.lane74 = state.lane74 & ~state.lane89;
      state.lane165 = state.lane47 & ~state.lane167;
      state.lane176 = state.lane39 & state.lane15;
      // lane100 reads lane182 = lane31 | lane39 before lane182 is narrowed to lane1 ^ (lane47 &
      // ~lane182). After that, lane1 is free to become lane7 & ~lane39.
      state.lane182 = state.lane31 | state.lane39;
      state.lane100 = state.lane182 ^ state.lane100;
      state.lane111 = state.lane100 | state.lane89;
      state.lane111 = state.lane168 ^ state.lane111;
      state.lane142 = state.lane100 ^ state.lane142;
      state.lane182 = state.lane47 & ~state.lane182;
      state.lane182 = state.lane1 ^ state.lane182;
      state.lane74 = state.lane182 ^ state.lane74;
      state.lane182 = state.lane89 & state.lane182;
      state.lane1 = state.lane7 & ~state.lane39;
      // lane100 = lane31 & ~lane39 feeds lane181, lane178 and lane174 first. ORing lane39 in
      // afterwards turns it into lane31 | lane39, the value lane182 held before it was narrowed.
      state.lane100 = state.lane31 & ~state.lane39;
      state.lane181 = state.lane100 ^ state.lane181;
      state.lane128 = state.lane181 ^ state.lane128;
      state.lane181 = state.lane100 | state.lane89;
      state.lane178 = state.lane47 & ~state.lane100;
      state.lane174 = state.lane100 ^ state.lane174;
      state.lane99 = state.lane174 & ~state.lane89;
      state.lane99 = state.lane186 ^ state.lane99;
      state.lane174 = state.lane174 & ~state.lane89;
      state.lane174 = state.lane31 ^ state.lane174;
      state.lane100 = state.lane100 | state.lane39;
      state.lane163 = state.lane47 & state.lane100;
      state.lane163 = state.lane163 & ~state.lane89;
      state.lane165 = state.lane100 ^ state.lane165;
      state.lane165 = state.lane89 & state.lane165;
      state.lane165 = state.lane168 ^ state.lane165;
      state.lane168 = state.lane47 & state.lane100;
      state.lane168 = state.lane100 ^ state.lane168;
      state.lane168 = state.lane168 & ~state.lane89;
      state.lane168 = state.lane186 ^ state.lane168;
      // lane186 = lane39 | lane7, so the AND-NOT with lane7 leaves lane100 = lane39 & ~lane7.
      // lane15 | lane100 lands in lane113.
      state.lane186 = state.lane39 | state.lane7;
      state.lane100 = state.lane186 & ~state.lane7;
      state.lane113 = state.lane15 | state.lane100;
      // lane155 = lane39 & ~lane31 feeds lane166, lane178 and lane64 before it is reused as lane39
      // ^ lane7.
      state.lane155 = state.lane39 & ~state.lane31;
      state.lane166 = state.lane155 ^ state.lane166;
      state.lane182 = state.lane166 ^ state.lane182;
      state.lane166 = state.lane166 & ~state.lane89;
      state.lane166 = state.lane39 ^ state.lane166;
      state.lane178 = state.lane155 ^ state.lane178;
      state.lane181 = state.lane178 ^ state.lane181;
      state.lane178 = state.lane47 & state.lane155;
      state.lane178 = state.lane167 ^ state.lane178;
      state.lane163 = state.lane178 ^ state.lane163;
      state.lane64 = state.lane155 ^ state.lane64;
      state.lane178 = state.lane64 & ~state.lane89;
      state.lane178 = state.lane155 ^ state.lane178;
      state.lane64 = state.lane64 & ~state.lane89;
      state.lane64 = state.lane47 ^ state.lane64;
      state.lane155 = state.lane39 ^ state.lane7;
      // lane97 still holds lane135 & ~lane10 here. lane60 and lane167 are rebuilt from it. lane56
      // ends as the new lane60 XOR its previous value XOR lane33.
      state.lane167 = state.lane26 & state.lane97;
      state.lane60 = state.lane167 ^ state.lane60;
      state.lane60 = state.lane60 & ~state.lane105;
      state.lane167 = state.lane34 & ~state.lane97;
      state.lane167 = state.lane122 ^ state.lane167;
      state.lane60 = state.lane167 ^ state.lane60;
      state.lane56 = state.lane60 ^ state.lane56;
      state.lane56 = state.lane56 ^ state.lane33;
      // lane97 becomes lane114 ^ (lane26 & ~lane97). Both lane114 = lane52 ^ (lane34 & ~lane97)
      // and lane97 = lane138 ^ (lane34 & lane97) read that form, and then lane102, lane148 and
      // finally lane45 absorb the results.
      state.lane97 = state.lane26 & ~state.lane97;
      state.lane97 = state.lane114 ^ state.lane97;
      state.lane114 = state.lane34 & ~state.lane97;
      state.lane114 = state.lane52 ^ state.lane114;
      state.lane148 = state.lane114 ^ state.lane148;
      state.lane148 = state.lane2 & ~state.lane148;
      state.lane97 = state.lane34 & state.lane97;
      state.lane97 = state.lane138 ^ state.lane97;
      state.lane102 = state.lane97 ^ state.lane102;
      state.lane148 = state.lane102 ^ state.lane148;
      state.lane45 = state.lane148 ^ state.lane45;
      // lane148 and lane102 both restart as lane7 & lane45, and lane127 becomes lane45 & ~(lane7 &
      // ~lane37). All three wait for lane29 in the closing cluster.
      state.lane148 = state.lane7 & state.lane45;
      state.lane102 = state.lane7 & state.lane45;
      state.lane127 = state.lane45 & ~state.lane127;
      // lane91, which is lane154 ^ lane5, is XORed into lane19 and lane183, which feed lane184,
      // lane44 and lane49. lane44 is then rebuilt, gated by lane123, and folded into lane20.
      state.lane19 = state.lane91 ^ state.lane19;
      state.lane184 = state.lane19 ^ state.lane184;
      state.lane183 = state.lane91 ^ state.lane183;
      state.lane44 = state.lane183 ^ state.lane44;
      state.lane49 = state.lane44 ^ state.lane49;
      state.lane44 = state.lane33 & ~state.lane91;
      state.lane44 = state.lane154 ^ state.lane44;
      state.lane44 = state.lane44 & ~state.lane51;
      state.lane44 = state.lane72 ^ state.lane44;
      state.lane44 = state.lane123 & ~state.lane44;
      state.lane44 = state.lane49 ^ state.lane44;
      state.lane20 = state.lane44 ^ state.lane20;
      // (lane4 | lane20) & ~lane4 reduces to lane20 & ~lane4. lane49, lane72, lane154 and lane183
      // all start as lane36 | lane44 because each is modified differently afterwards. lane20,
      // lane4, lane36, lane140, lane12 and lane124 drive this cluster.
      state.lane44 = state.lane4 | state.lane20;
      state.lane44 = state.lane44 & ~state.lane4;
      state.lane49 = state.lane36 | state.lane44;
      state.lane49 = state.lane4 ^ state.lane49;
      state.lane72 = state.lane36 | state.lane44;
      state.lane154 = state.lane36 | state.lane44;
      state.lane183 = state.lane36 | state.lane44;
      state.lane19 = state.lane4 & ~state.lane20;
      state.lane19 = state.lane19 & ~state.lane36;
      state.lane19 = state.lane44 ^ state.lane19;
      state.lane19 = state.lane140 & ~state.lane19;
      // lane44 is reused repeatedly here: lane20 & lane4, then lane20 & ~lane4 again, then lane97
      // ^ (lane44 & ~lane36), which both lane72 and lane114 absorb. lane4 & ~(lane20 & lane4)
      // equals lane4 & ~lane20.
      state.lane44 = state.lane20 & state.lane4;
      state.lane97 = state.lane4 & ~state.lane44;
      state.lane138 = state.lane36 | state.lane97;
      state.lane138 = state.lane44 ^ state.lane138;
      state.lane44 = state.lane20 & ~state.lane4;
      state.lane72 = state.lane44 ^ state.lane72;
      state.lane72 = state.lane140 & ~state.lane72;
      state.lane114 = state.lane44 & ~state.lane36;
      state.lane114 = state.lane140 & ~state.lane114;
      state.lane44 = state.lane44 & ~state.lane36;
      state.lane44 = state.lane97 ^ state.lane44;
      state.lane72 = state.lane44 ^ state.lane72;
      state.lane114 = state.lane44 ^ state.lane114;
      // lane97 is reused as lane20 ^ lane4. lane154 absorbs it and passes it on to lane44. lane36
      // | lane97 is rebuilt twice, once XORed with lane20 and once with lane4.
      state.lane44 = state.lane140 & state.lane20;
      state.lane97 = state.lane20 ^ state.lane4;
      state.lane154 = state.lane97 ^ state.lane154;
      state.lane44 = state.lane154 ^ state.lane44;
      state.lane154 = state.lane140 & state.lane97;
      state.lane154 = state.lane49 ^ state.lane154;
      state.lane154 = state.lane154 & state.lane12;
      state.lane49 = state.lane36 | state.lane97;
      state.lane49 = state.lane20 ^ state.lane49;
      state.lane19 = state.lane49 ^ state.lane19;
      state.lane154 = state.lane19 ^ state.lane154;
      // lane124 splits lane154 per bit, so the split must read lane154 before narrowing it. After
      // lane52 is XORed into each half, lane63 gains one half and lane53 the other. Example, with
      // x the value before the split: where lane124 is 1, lane63 gains lane52 ^ ~x and lane53
      // gains lane52; where it is 0, lane63 gains lane52 and lane53 gains lane52 ^ x.
      state.lane19 = state.lane124 & ~state.lane154;
      state.lane154 = state.lane154 & ~state.lane124;
      state.lane49 = state.lane36 | state.lane97;
      state.lane49 = state.lane4 ^ state.lane49;
      state.lane52 = state.lane140 & ~state.lane49;
      state.lane52 = state.lane183 ^ state.lane52;
      state.lane52 = state.lane12 & state.lane52;
      state.lane52 = state.lane72 ^ state.lane52;
      state.lane19 = state.lane52 ^ state.lane19;
      state.lane63 = state.lane19 ^ state.lane63;
      // lane63 now chooses between pairs built from lane39, lane47, lane31 and lane89. Each result
      // has the form A ^ (lane63 & B) or A ^ (lane63 & ~B). Example: lane178 = lane166 ^ (lane63 &
      // lane178), so where lane63 is 0 it becomes lane166, and where it is 1 it becomes lane166 ^
      // lane178.
      state.lane178 = state.lane63 & state.lane178;
      state.lane178 = state.lane166 ^ state.lane178;
      state.lane142 = state.lane63 & state.lane142;
      state.lane142 = state.lane181 ^ state.lane142;
      state.lane99 = state.lane63 & ~state.lane99;
      state.lane99 = state.lane168 ^ state.lane99;
      state.lane174 = state.lane63 & ~state.lane174;
      state.lane174 = state.lane163 ^ state.lane174;
      state.lane82 = state.lane63 & ~state.lane82;
      state.lane82 = state.lane74 ^ state.lane82;
      state.lane111 = state.lane63 & state.lane111;
      state.lane111 = state.lane165 ^ state.lane111;
      state.lane182 = state.lane63 & ~state.lane182;
      state.lane182 = state.lane128 ^ state.lane182;
      state.lane64 = state.lane63 & state.lane64;
      state.lane64 = state.lane144 ^ state.lane64;
      state.lane154 = state.lane52 ^ state.lane154;
      state.lane53 = state.lane154 ^ state.lane53;
      // Mirrors the lane154 split. lane49 and lane97 are built from lane4, lane140, lane12,
      // lane44, lane138 and lane114. lane124 then splits lane97: lane11 gains lane49 ^ (lane124 &
      // ~lane97), and lane97 becomes lane49 ^ (lane97 & ~lane124) ^ lane123.
      state.lane49 = state.lane140 & ~state.lane49;
      state.lane49 = state.lane4 ^ state.lane49;
      state.lane49 = state.lane12 & ~state.lane49;
      state.lane49 = state.lane44 ^ state.lane49;
      state.lane97 = state.lane140 & state.lane97;
      state.lane97 = state.lane138 ^ state.lane97;
      state.lane97 = state.lane12 & state.lane97;
      state.lane97 = state.lane114 ^ state.lane97;
      state.lane114 = state.lane124 & ~state.lane97;
      state.lane114 = state.lane49 ^ state.lane114;
      state.lane11 = state.lane114 ^ state.lane11;
      // lane41 ^ (lane11 & ~lane41) equals lane41 | lane11, and lane41 ^ (lane11 & lane41) equals
      // lane41 & ~lane11. lane154 and lane44 then take lane134-masked forms of these for later
      // use.
      state.lane114 = state.lane11 & ~state.lane41;
      state.lane114 = state.lane41 ^ state.lane114;
      state.lane138 = state.lane11 & state.lane41;
      state.lane44 = state.lane11 & state.lane41;
      state.lane44 = state.lane41 ^ state.lane44;
      state.lane154 = state.lane44 & ~state.lane134;
      state.lane154 = state.lane138 ^ state.lane154;
      state.lane44 = state.lane44 & ~state.lane134;
      state.lane138 = state.lane11 & ~state.lane41;
      state.lane97 = state.lane97 & ~state.lane124;
      state.lane97 = state.lane49 ^ state.lane97;
      state.lane97 = state.lane97 ^ state.lane123;
      // These are functions of lane97 and lane83. lane52 and lane144 both equal lane97 | lane83,
      // and lane163 = lane83 & lane97. lane83 & ~(lane83 & ~lane97) in lane181 reduces to the same
      // lane83 & lane97. lane128 and lane165 start as lane67 | lane97 | lane83, and lane165 then
      // absorbs lane83 & ~lane97.
      state.lane49 = state.lane97 & ~state.lane83;
      state.lane52 = state.lane49 | state.lane83;
      state.lane144 = state.lane97 | state.lane83;
      state.lane128 = state.lane67 | state.lane144;
      state.lane165 = state.lane67 | state.lane144;
      state.lane74 = state.lane97 ^ state.lane83;
      state.lane163 = state.lane83 & state.lane97;
      state.lane168 = state.lane83 & ~state.lane97;
      state.lane165 = state.lane168 ^ state.lane165;
      state.lane181 = state.lane83 & ~state.lane168;
      // Here lane158 is lane154 & lane5 and lane91 is lane154 ^ lane5. After gating by lane51 and
      // lane123, lane125 is XORed into lane132. lane132 gates the next block with lane30, lane36,
      // lane38, lane108, lane93 and lane187.
      state.lane166 = state.lane33 & state.lane91;
      state.lane166 = state.lane158 ^ state.lane166;
      state.lane125 = state.lane166 ^ state.lane125;
      state.lane125 = state.lane125 & ~state.lane51;
      state.lane125 = state.lane184 ^ state.lane125;
      state.lane125 = state.lane123 & state.lane125;
      state.lane125 = state.lane185 ^ state.lane125;
      state.lane132 = state.lane125 ^ state.lane132;
      // lane125 = lane0 ^ lane132 is parked until it is XORed into lane156. Source lanes here such
      // as lane141, lane48, lane3, lane14 and lane18 are read in one step and rewritten later, so
      // the order within the block is fixed.
      state.lane125 = state.lane0 ^ state.lane132;
      state.lane185 = state.lane36 | state.lane132;
      state.lane184 = state.lane132 & ~state.lane48;
      state.lane184 = state.lane141 ^ state.lane184;
      state.lane184 = state.lane30 | state.lane184;
      state.lane166 = state.lane104 & ~state.lane132;
      state.lane166 = state.lane187 ^ state.lane166;
      state.lane166 = state.lane30 | state.lane166;
      state.lane156 = state.lane132 & ~state.lane156;
      state.lane156 = state.lane3 ^ state.lane156;
      state.lane184 = state.lane156 ^ state.lane184;
      state.lane156 = state.lane132 & state.lane14;
      state.lane156 = state.lane18 ^ state.lane156;
      state.lane156 = state.lane30 | state.lane156;
      state.lane156 = state.lane125 ^ state.lane156;
      state.lane141 = state.lane132 & ~state.lane141;
      state.lane141 = state.lane48 ^ state.lane141;
      state.lane141 = state.lane30 | state.lane141;
      // lane104 ^ (lane132 & lane104) equals lane104 & ~lane132, and lane48 ^ (lane48 & ~lane30)
      // equals lane48 & lane30. lane125 thus becomes (lane104 & ~lane132 & lane30) | lane38 before
      // it is XORed with the updated lane17 and folded into lane112.
      state.lane48 = state.lane132 & state.lane104;
      state.lane48 = state.lane104 ^ state.lane48;
      state.lane125 = state.lane48 & ~state.lane30;
      state.lane125 = state.lane48 ^ state.lane125;
      state.lane125 = state.lane125 | state.lane38;
      // lane48 is reused as lane132 & ~lane93 and keeps that value until the lane5 cluster reuses
      // it. lane18, lane3 and lane158 start from it here, and the lane153 and lane162 steps read
      // it again.
      state.lane48 = state.lane132 & ~state.lane93;
      state.lane18 = state.lane108 & state.lane48;
      state.lane3 = state.lane48 ^ state.lane108;
      state.lane3 = state.lane3 & state.lane36;
      state.lane3 = state.lane3 & ~state.lane187;
      state.lane158 = state.lane48 & state.lane36;
      state.lane162 = state.lane132 & ~state.lane162;
      state.lane162 = state.lane137 ^ state.lane162;
      state.lane17 = state.lane162 ^ state.lane17;
      state.lane125 = state.lane17 ^ state.lane125;
      state.lane112 = state.lane125 ^ state.lane112;
      // lane41, lane112, lane11 and lane134 drive this cluster. lane125 = lane41 ^ lane112 and
      // lane19 = lane112 & ~lane41 are the base terms. lane125 ^ (lane11 & ~lane125) equals lane11
      // | lane125, so lane137 ends as lane11 | lane125 | lane134.
      state.lane125 = state.lane41 ^ state.lane112;
      state.lane17 = state.lane125 ^ state.lane11;
      state.lane17 = state.lane17 | state.lane134;
      state.lane162 = state.lane11 & ~state.lane125;
      state.lane137 = state.lane11 & ~state.lane125;
      state.lane137 = state.lane125 ^ state.lane137;
      state.lane137 = state.lane137 | state.lane134;
      state.lane19 = state.lane112 & ~state.lane41;
      state.lane138 = state.lane19 ^ state.lane138;
      state.lane138 = state.lane134 & state.lane138;
      state.lane138 = state.lane114 ^ state.lane138;
      state.lane72 = state.lane112 & ~state.lane19;
      state.lane72 = state.lane11 & ~state.lane72;
      state.lane72 = state.lane19 ^ state.lane72;
      state.lane72 = state.lane72 | state.lane134;
      state.lane183 = state.lane11 & state.lane19;
      state.lane183 = state.lane183 & ~state.lane134;
      state.lane60 = state.lane19 & ~state.lane134;
      state.lane60 = state.lane11 ^ state.lane60;
      state.lane167 = state.lane19 ^ state.lane11;
      state.lane122 = state.lane167 | state.lane134;
      state.lane122 = state.lane114 ^ state.lane122;
      // lane122 must read lane114 as lane41 | lane11 before lane114 is rebuilt as lane125 ^
      // (lane11 & ~lane19). lane125 then takes lane114 | lane134 before lane114 becomes lane114 ^
      // lane134.
      state.lane114 = state.lane11 & ~state.lane19;
      state.lane114 = state.lane125 ^ state.lane114;
      state.lane125 = state.lane114 | state.lane134;
      state.lane114 = state.lane114 ^ state.lane134;
      // lane8 = lane41 & ~lane112 and lane162 = lane112 | lane8. lane11 & lane162 is formed three
      // times, for lane85, lane167 and lane160, because each copy is altered at once.
      state.lane8 = state.lane41 & ~state.lane112;
      state.lane162 = state.lane8 ^ state.lane162;
      state.lane44 = state.lane162 ^ state.lane44;
      state.lane162 = state.lane112 | state.lane8;
      state.lane85 = state.lane11 & state.lane162;
      state.lane85 = state.lane8 ^ state.lane85;
      state.lane179 = state.lane134 & state.lane162;
      state.lane179 = state.lane167 ^ state.lane179;
      state.lane167 = state.lane11 & state.lane162;
      state.lane167 = state.lane19 ^ state.lane167;
      state.lane167 = state.lane167 ^ state.lane134;
      state.lane160 = state.lane11 & state.lane162;
      state.lane160 = state.lane112 ^ state.lane160;
      state.lane160 = state.lane160 | state.lane134;
      state.lane8 = state.lane11 & state.lane8;
      state.lane8 = state.lane19 ^ state.lane8;
      state.lane160 = state.lane8 ^ state.lane160;
      state.lane8 = state.lane11 & state.lane112;
      state.lane72 = state.lane8 ^ state.lane72;
      state.lane8 = state.lane11 & state.lane112;
      state.lane19 = state.lane41 & state.lane112;
      state.lane8 = state.lane19 ^ state.lane8;
      state.lane137 = state.lane8 ^ state.lane137;
      state.lane19 = state.lane19 ^ state.lane11;
      state.lane125 = state.lane19 ^ state.lane125;
      state.lane19 = state.lane112 | state.lane41;
      state.lane19 = state.lane11 & ~state.lane19;
      state.lane19 = state.lane162 ^ state.lane19;
      state.lane19 = state.lane19 & ~state.lane134;
      state.lane19 = state.lane85 ^ state.lane19;
      // lane98 becomes lane93 ^ lane132 and lane162 becomes lane93 & lane132, each after its
      // earlier value has been read. lane108 & ~lane162 is formed three times, for lane8, lane153
      // and lane133.
      state.lane96 = state.lane132 & ~state.lane96;
      state.lane96 = state.lane98 ^ state.lane96;
      state.lane96 = state.lane96 & ~state.lane30;
      state.lane98 = state.lane93 ^ state.lane132;
      state.lane158 = state.lane98 ^ state.lane158;
      state.lane158 = state.lane187 | state.lane158;
      state.lane85 = state.lane108 & state.lane132;
      state.lane162 = state.lane93 & state.lane132;
      state.lane85 = state.lane162 ^ state.lane85;
      state.lane85 = state.lane36 | state.lane85;
      // lane162 ^ (lane108 & ~lane162) equals lane162 | lane108, so lane8 starts as ((lane93 &
      // lane132) | lane108) & ~lane187.
      state.lane8 = state.lane108 & ~state.lane162;
      state.lane8 = state.lane162 ^ state.lane8;
      state.lane8 = state.lane8 & ~state.lane187;
      state.lane153 = state.lane108 & ~state.lane162;
      state.lane153 = state.lane48 ^ state.lane153;
      state.lane153 = state.lane153 & ~state.lane36;
      state.lane133 = state.lane108 & ~state.lane162;
      state.lane133 = state.lane132 ^ state.lane133;
      state.lane153 = state.lane133 ^ state.lane153;
      // lane3, built earlier from lane48, lane108, lane36 and lane187, absorbs lane153 and is ORed
      // with lane140. With lane8 and lane150 added, it is folded into lane117.
      state.lane3 = state.lane153 ^ state.lane3;
      state.lane3 = state.lane140 | state.lane3;
      state.lane153 = state.lane108 & state.lane162;
      state.lane153 = state.lane48 ^ state.lane153;
      state.lane153 = state.lane153 & ~state.lane36;
      state.lane133 = state.lane132 & ~state.lane162;
      state.lane133 = state.lane108 & ~state.lane133;
      state.lane150 = state.lane108 & state.lane162;
      state.lane150 = state.lane36 | state.lane150;
      state.lane150 = state.lane98 ^ state.lane150;
      state.lane8 = state.lane150 ^ state.lane8;
      state.lane3 = state.lane8 ^ state.lane3;
      state.lane117 = state.lane3 ^ state.lane117;
      // lane117 now gates most steps down to the lane74 fold. lane67 is ORed into many results,
      // and lane161 masks four of them: lane17, lane137, lane44 and lane122.
      state.lane52 = state.lane117 & state.lane52;
      state.lane52 = state.lane168 ^ state.lane52;
      state.lane52 = state.lane67 | state.lane52;
      // lane168 ^ (lane117 & ~lane168) equals lane168 | lane117. lane8 takes lane67 | lane3, and
      // lane49 later absorbs this lane3, before lane3 is rebuilt as lane168 & ~lane117 & ~lane67.
      state.lane3 = state.lane117 & ~state.lane168;
      state.lane3 = state.lane168 ^ state.lane3;
      state.lane8 = state.lane67 | state.lane3;
      state.lane150 = state.lane117 & ~state.lane168;
      state.lane98 = state.lane117 & state.lane168;
      state.lane98 = state.lane83 ^ state.lane98;
      state.lane72 = state.lane117 & state.lane72;
      state.lane72 = state.lane125 ^ state.lane72;
      // lane125 = lane74 ^ (lane117 & lane97) feeds lane146, lane126 and lane90. lane146 and
      // lane126 both start as lane67 | lane125 and later absorb different lanes, lane163 and
      // lane98.
      state.lane125 = state.lane117 & state.lane97;
      state.lane125 = state.lane74 ^ state.lane125;
      state.lane146 = state.lane67 | state.lane125;
      state.lane126 = state.lane67 | state.lane125;
      state.lane65 = state.lane117 & state.lane74;
      state.lane128 = state.lane65 ^ state.lane128;
      state.lane65 = state.lane117 & state.lane49;
      state.lane143 = state.lane117 & state.lane97;
      state.lane143 = state.lane143 & ~state.lane67;
      state.lane143 = state.lane98 ^ state.lane143;
      state.lane17 = state.lane117 & ~state.lane17;
      state.lane17 = state.lane60 ^ state.lane17;
      state.lane17 = state.lane161 & state.lane17;
      state.lane49 = state.lane49 ^ state.lane117;
      state.lane49 = state.lane67 | state.lane49;
      state.lane49 = state.lane3 ^ state.lane49;
      state.lane3 = state.lane117 & state.lane168;
      state.lane3 = state.lane168 ^ state.lane3;
      state.lane3 = state.lane3 & ~state.lane67;
      // lane60 is reused as lane67 & ~lane117 only after lane17 has read the value built from
      // lane11, lane19 and lane134.
      state.lane60 = state.lane67 & ~state.lane117;
      state.lane168 = state.lane117 & state.lane168;
      state.lane168 = state.lane97 ^ state.lane168;
      state.lane168 = state.lane67 | state.lane168;
      state.lane98 = state.lane117 & ~state.lane97;
      state.lane98 = state.lane83 ^ state.lane98;
      state.lane90 = state.lane98 & state.lane67;
      state.lane90 = state.lane125 ^ state.lane90;
      state.lane126 = state.lane98 ^ state.lane126;
      state.lane163 = state.lane117 & state.lane163;
      state.lane163 = state.lane144 ^ state.lane163;
      state.lane146 = state.lane163 ^ state.lane146;
      state.lane163 = state.lane117 & ~state.lane83;
      state.lane163 = state.lane97 ^ state.lane163;
      state.lane168 = state.lane163 ^ state.lane168;
      // lane160 = lane19 ^ (lane117 & ~lane160) waits for the lane161-gated lane44 term. lane19
      // here is the lane41/lane112/lane11 combination built above.
      state.lane160 = state.lane117 & ~state.lane160;
      state.lane160 = state.lane19 ^ state.lane160;
      state.lane163 = state.lane117 & ~state.lane97;
      state.lane163 = state.lane144 ^ state.lane163;
      // lane14 gains lane17, which combines lane161 & (lane60 ^ (lane117 & ~lane17)) with lane114
      // ^ (lane117 & ~lane183). lane14's previous value was read earlier by lane156.
      state.lane183 = state.lane117 & ~state.lane183;
      state.lane183 = state.lane114 ^ state.lane183;
      state.lane17 = state.lane183 ^ state.lane17;
      state.lane14 = state.lane17 ^ state.lane14;
      state.lane17 = state.lane117 & ~state.lane74;
      state.lane17 = state.lane181 ^ state.lane17;
      state.lane17 = state.lane67 | state.lane17;
      state.lane17 = state.lane163 ^ state.lane17;
      state.lane163 = state.lane117 & state.lane97;
      state.lane163 = state.lane97 ^ state.lane163;
      state.lane8 = state.lane163 ^ state.lane8;
      state.lane167 = state.lane167 | state.lane117;
      state.lane167 = state.lane19 ^ state.lane167;
      state.lane137 = state.lane117 & ~state.lane137;
      state.lane137 = state.lane138 ^ state.lane137;
      state.lane137 = state.lane137 & state.lane161;
      state.lane137 = state.lane72 ^ state.lane137;
      state.lane105 = state.lane137 ^ state.lane105;
      // lane44 ends as lane76 XOR a lane161-gated combination, and lane160 receives its
      // complement. The same is done for lane122 with lane36, whose complement lands in lane167.
      // NOT flips every bit of the word, so each pair XORs to all ones. lane36 still has its entry
      // value here and is first rewritten in the lane115 update.
      state.lane44 = state.lane117 & state.lane44;
      state.lane44 = state.lane154 ^ state.lane44;
      state.lane44 = state.lane161 & ~state.lane44;
      state.lane44 = state.lane160 ^ state.lane44;
      state.lane44 = state.lane44 ^ state.lane76;
      state.lane160 = ~state.lane44;
      state.lane122 = state.lane117 & ~state.lane122;
      state.lane122 = state.lane179 ^ state.lane122;
      state.lane122 = state.lane161 & ~state.lane122;
      state.lane122 = state.lane167 ^ state.lane122;
      state.lane122 = state.lane122 ^ state.lane36;
      state.lane167 = ~state.lane122;
      state.lane74 = state.lane74 ^ state.lane117;
      state.lane52 = state.lane74 ^ state.lane52;
      // lane141 absorbs lane147 = lane187 ^ (lane132 & lane147) first. lane147 is then rebuilt
      // from lane132 & ~lane108 (written as lane132 ^ (lane108 & lane132)), lane36, lane93 and
      // lane187, and waits for the lane99 cluster.
      state.lane147 = state.lane132 & state.lane147;
      state.lane147 = state.lane187 ^ state.lane147;
      state.lane141 = state.lane147 ^ state.lane141;
      state.lane141 = state.lane38 | state.lane141;
      state.lane147 = state.lane108 & state.lane132;
      state.lane147 = state.lane132 ^ state.lane147;
      state.lane147 = state.lane147 & ~state.lane36;
      state.lane147 = state.lane93 ^ state.lane147;
      state.lane147 = state.lane187 | state.lane147;
      state.lane74 = state.lane108 & ~state.lane132;
      state.lane74 = state.lane74 & ~state.lane36;
      // lane0 = lane27 ^ (lane132 & ~lane0) joins lane166 and lane141, and the sum is folded into
      // lane51. lane141 and lane166 are then both reset to lane51 & ~lane56, and the new lane51
      // helps drive the lane5 cluster below.
      state.lane0 = state.lane132 & ~state.lane0;
      state.lane0 = state.lane27 ^ state.lane0;
      state.lane166 = state.lane0 ^ state.lane166;
      state.lane141 = state.lane166 ^ state.lane141;
      state.lane51 = state.lane141 ^ state.lane51;
      state.lane141 = state.lane51 & ~state.lane56;
      state.lane166 = state.lane51 & ~state.lane56;
      state.lane73 = state.lane132 & ~state.lane73;
      state.lane73 = state.lane104 ^ state.lane73;
      state.lane73 = state.lane73 & ~state.lane30;
      // lane130 and lane96 are combined, masked by ~lane38, XORed with lane184 and folded into
      // lane55. lane55 then chooses between the lane63 results in pairs.
      state.lane130 = state.lane132 & ~state.lane130;
      state.lane130 = state.lane57 ^ state.lane130;
      state.lane96 = state.lane130 ^ state.lane96;
      state.lane96 = state.lane96 & ~state.lane38;
      state.lane96 = state.lane184 ^ state.lane96;
      state.lane55 = state.lane96 ^ state.lane55;
      // A second selection stage: lane55 merges the eight lane63 results into four. Per bit,
      // lane174 becomes lane182 where lane55 is 0 and lane182 ^ ~lane174 where it is 1, and the
      // result is XORed into lane124. lane86 and lane10 absorb their results the same way, while
      // lane64 is replaced by its result XOR lane187. lane174, lane82 and lane178 then receive the
      // complements of lane124, lane64 and lane86.
      state.lane174 = state.lane55 & ~state.lane174;
      state.lane174 = state.lane182 ^ state.lane174;
      state.lane124 = state.lane174 ^ state.lane124;
      state.lane174 = ~state.lane124;
      state.lane64 = state.lane55 & state.lane64;
      state.lane64 = state.lane82 ^ state.lane64;
      state.lane64 = state.lane64 ^ state.lane187;
      state.lane82 = ~state.lane64;
      state.lane178 = state.lane55 & ~state.lane178;
      state.lane178 = state.lane111 ^ state.lane178;
      state.lane86 = state.lane178 ^ state.lane86;
      state.lane178 = ~state.lane86;
      state.lane99 = state.lane55 & state.lane99;
      state.lane99 = state.lane142 ^ state.lane99;
      state.lane10 = state.lane99 ^ state.lane10;
      // lane99 is reused. lane132 ^ lane108 goes into lane85, then lane99 holds lane93 | lane132.
      // lane108 & ~lane99 is formed three times, for lane142, the lane158 update and lane162, and
      // lane99 ^ (lane108 & lane99) equals lane99 & ~lane108.
      state.lane99 = state.lane132 ^ state.lane108;
      state.lane85 = state.lane99 ^ state.lane85;
      state.lane99 = state.lane93 | state.lane132;
      state.lane142 = state.lane108 & ~state.lane99;
      state.lane142 = state.lane162 ^ state.lane142;
      state.lane162 = state.lane108 & state.lane99;
      state.lane162 = state.lane99 ^ state.lane162;
      state.lane162 = state.lane36 | state.lane162;
      state.lane162 = state.lane142 ^ state.lane162;
      state.lane18 = state.lane99 ^ state.lane18;
      state.lane18 = state.lane18 & ~state.lane187;
      state.lane18 = state.lane162 ^ state.lane18;
      // lane158 gains lane180 ^ ((lane93 ^ (lane108 & ~lane99)) & ~lane36). lane180 still holds
      // lane93 ^ lane108 from the lane121 split far above, since no step in between writes it.
      state.lane162 = state.lane108 & ~state.lane99;
      state.lane162 = state.lane93 ^ state.lane162;
      state.lane162 = state.lane162 & ~state.lane36;
      state.lane162 = state.lane180 ^ state.lane162;
      state.lane158 = state.lane162 ^ state.lane158;
      // lane162 and lane18 feed lane147, which is ORed with lane140 and folded into lane5. This
      // new lane5 drives the cluster that follows, together with lane51, lane56, lane84 and
      // lane21.
      state.lane162 = state.lane108 & ~state.lane99;
      state.lane162 = state.lane48 ^ state.lane162;
      state.lane162 = state.lane162 & state.lane36;
      state.lane162 = state.lane93 ^ state.lane162;
      state.lane147 = state.lane162 ^ state.lane147;
      state.lane147 = state.lane147 | state.lane140;
      state.lane147 = state.lane18 ^ state.lane147;
      state.lane5 = state.lane147 ^ state.lane5;
      // Two- and three-input functions of lane5, lane51, lane56, lane84 and lane21 follow. Several
      // of them, such as lane111, lane98, lane147 and lane104, are read again only after lane29 is
      // updated. lane5 & ~(lane5 & ~lane56) reduces to lane5 & lane56, so lane162 = lane51 &
      // ~(lane5 & lane56).
      state.lane147 = state.lane5 & ~state.lane84;
      state.lane18 = state.lane5 & ~state.lane56;
      state.lane162 = state.lane5 & ~state.lane18;
      state.lane162 = state.lane51 & ~state.lane162;
      state.lane166 = state.lane18 ^ state.lane166;
      state.lane48 = state.lane18 ^ state.lane51;
      state.lane180 = state.lane51 & state.lane18;
      state.lane142 = state.lane51 & state.lane18;
      state.lane111 = state.lane5 & ~state.lane84;
      state.lane111 = state.lane21 ^ state.lane111;
      state.lane182 = state.lane5 & ~state.lane21;
      state.lane96 = state.lane5 ^ state.lane21;
      // lane184 and lane57 both start as lane84 | (lane5 ^ lane21), and lane130 and lane104 both
      // as (lane5 ^ lane21) & ~lane84. Each of the four is altered separately later.
      state.lane184 = state.lane84 | state.lane96;
      state.lane130 = state.lane96 & ~state.lane84;
      state.lane57 = state.lane84 | state.lane96;
      state.lane104 = state.lane96 & ~state.lane84;
      state.lane0 = state.lane51 & state.lane5;
      state.lane179 = state.lane51 & ~state.lane5;
      state.lane154 = state.lane84 | state.lane5;
      state.lane154 = state.lane96 ^ state.lane154;
      // lane96 is reused as lane21 | lane5 and then narrowed to lane5 & ~lane21. lane137 reads the
      // wide form, while lane72 and the final lane137 read the narrow one. Example: lane5 = 1 and
      // lane21 = 1 give a narrow lane96 of 0, so lane137 = 0 ^ (lane84 | 1) = 1.
      state.lane96 = state.lane21 | state.lane5;
      state.lane137 = state.lane84 | state.lane96;
      state.lane96 = state.lane96 & ~state.lane21;
      state.lane72 = state.lane84 | state.lane96;
      state.lane137 = state.lane96 ^ state.lane137;
      state.lane96 = state.lane51 & state.lane5;
      state.lane138 = state.lane51 & ~state.lane5;
      state.lane19 = state.lane56 | state.lane5;
      state.lane163 = state.lane19 ^ state.lane51;
      state.lane181 = state.lane51 & ~state.lane19;
      state.lane181 = state.lane56 ^ state.lane181;
      state.lane183 = state.lane51 & ~state.lane19;
      state.lane141 = state.lane19 ^ state.lane141;
      state.lane141 = state.lane97 & ~state.lane141;
      state.lane19 = state.lane51 & ~state.lane5;
      state.lane19 = state.lane18 ^ state.lane19;
      // lane114 is reused twice: first lane5 & lane21, for lane144 and the lane139 fold, then
      // lane56 & ~lane5, which several lanes absorb. lane21 & ~(lane5 & lane21) reduces to lane21
      // & ~lane5, and lane144 ^ (lane84 | lane144) to lane84 & ~lane144.
      state.lane114 = state.lane5 & state.lane21;
      state.lane144 = state.lane21 & ~state.lane114;
      state.lane184 = state.lane144 ^ state.lane184;
      state.lane104 = state.lane144 ^ state.lane104;
      state.lane98 = state.lane84 | state.lane144;
      state.lane98 = state.lane144 ^ state.lane98;
      state.lane139 = state.lane114 ^ state.lane139;
      state.lane114 = state.lane56 & ~state.lane5;
      state.lane144 = state.lane51 & ~state.lane114;
      state.lane162 = state.lane114 ^ state.lane162;
      state.lane96 = state.lane114 ^ state.lane96;
      state.lane142 = state.lane114 ^ state.lane142;
      // lane114 | lane5 equals lane56 | lane5, and lane180 absorbs it. lane144 takes lane97 &
      // (lane125 ^ lane144), with lane97 still the value set when lane124 split it.
      state.lane125 = state.lane114 | state.lane5;
      state.lane180 = state.lane125 ^ state.lane180;
      state.lane144 = state.lane125 ^ state.lane144;
      state.lane144 = state.lane97 & state.lane144;
      state.lane125 = state.lane51 & ~state.lane114;
      state.lane125 = state.lane114 ^ state.lane125;
      state.lane70 = state.lane51 & state.lane114;
      state.lane70 = state.lane18 ^ state.lane70;
      state.lane138 = state.lane114 ^ state.lane138;
      state.lane157 = state.lane114 ^ state.lane51;
      state.lane88 = state.lane51 & state.lane5;
      state.lane88 = state.lane56 ^ state.lane88;
      // lane87 = lane56 ^ lane5 feeds lane43, lane92 and lane179 before it is reused as lane21 &
      // ~lane5 for lane147. lane69 = lane5 ^ lane84 waits for lane29.
      state.lane87 = state.lane56 ^ state.lane5;
      state.lane43 = state.lane51 & state.lane87;
      state.lane43 = state.lane56 ^ state.lane43;
      state.lane92 = state.lane87 ^ state.lane51;
      state.lane179 = state.lane87 ^ state.lane179;
      state.lane87 = state.lane21 & ~state.lane5;
      state.lane147 = state.lane87 ^ state.lane147;
      state.lane69 = state.lane5 ^ state.lane84;
      // (lane93 | lane132) & ~lane132 reduces to lane93 & ~lane132, and lane132 ^ (lane108 &
      // ~lane132) to lane132 | lane108. lane36 is written here for the first time, after all of
      // its earlier reads. The result is ANDed with ~lane140, XORed with lane158 and folded into
      // lane115.
      state.lane99 = state.lane99 & ~state.lane132;
      state.lane36 = state.lane36 | state.lane99;
      state.lane36 = state.lane133 ^ state.lane36;
      state.lane36 = state.lane36 & ~state.lane187;
      state.lane133 = state.lane108 & ~state.lane132;
      state.lane133 = state.lane132 ^ state.lane133;
      state.lane153 = state.lane133 ^ state.lane153;
      state.lane36 = state.lane153 ^ state.lane36;
      state.lane36 = state.lane36 & ~state.lane140;
      state.lane36 = state.lane158 ^ state.lane36;
      state.lane115 = state.lane36 ^ state.lane115;
      // lane36 and several other lanes are reused for functions of lane89 and lane115. lane89 ^
      // (lane89 & ~lane115) equals lane89 & lane115, so lane35 ends as lane134 & ~(lane89 &
      // lane115 & lane112).
      state.lane36 = state.lane89 & ~state.lane115;
      state.lane158 = state.lane89 ^ state.lane115;
      state.lane153 = state.lane115 | state.lane89;
      state.lane133 = state.lane89 & ~state.lane115;
      state.lane118 = state.lane115 | state.lane89;
      state.lane109 = state.lane89 & ~state.lane115;
      state.lane35 = state.lane89 & ~state.lane115;
      state.lane35 = state.lane89 ^ state.lane35;
      state.lane35 = state.lane35 & state.lane112;
      state.lane35 = state.lane134 & ~state.lane35;
      // lane78 = lane27 ^ (lane132 & ~lane78) joins lane73, then lane38 and lane156 are folded in
      // and the sum goes into lane29. lane27 is read here before the lane29 cluster rewrites it.
      state.lane78 = state.lane132 & ~state.lane78;
      state.lane78 = state.lane27 ^ state.lane78;
      state.lane73 = state.lane78 ^ state.lane73;
      state.lane73 = state.lane73 | state.lane38;
      state.lane73 = state.lane156 ^ state.lane73;
      state.lane29 = state.lane73 ^ state.lane29;
      // In the closing cluster, lane29, lane45, lane7, lane37 and lane71 build terms. lane53 masks
      // them on their way into lane148, lane110, lane78, lane102, lane130, lane27, lane151 and
      // lane172, and lane37 masks them into lane182, lane184, lane57 and lane87. lane172 ^
      // (lane172 & ~lane29) reduces to lane172 & lane29.
      state.lane73 = state.lane71 & ~state.lane29;
      state.lane73 = state.lane37 ^ state.lane73;
      state.lane73 = state.lane45 | state.lane73;
      state.lane156 = state.lane172 & ~state.lane29;
      state.lane156 = state.lane172 ^ state.lane156;
      state.lane78 = state.lane156 & ~state.lane45;
      state.lane182 = state.lane182 & state.lane29;
      state.lane182 = state.lane98 ^ state.lane182;
      state.lane182 = state.lane37 & state.lane182;
      state.lane27 = state.lane29 | state.lane71;
      state.lane27 = state.lane7 ^ state.lane27;
      state.lane27 = state.lane45 & ~state.lane27;
      state.lane130 = state.lane29 & ~state.lane130;
      state.lane130 = state.lane137 ^ state.lane130;
      state.lane137 = state.lane101 & ~state.lane29;
      // lane37 ^ (lane29 | lane37) reduces to lane29 & ~lane37: lane29 = 1 and lane37 = 0 give 1,
      // while lane29 = 1 and lane37 = 1 give 0. lane151 goes into lane78 and lane148 before it is
      // masked by ~lane45.
      state.lane151 = state.lane29 | state.lane37;
      state.lane151 = state.lane37 ^ state.lane151;
      state.lane78 = state.lane151 ^ state.lane78;
      state.lane148 = state.lane151 ^ state.lane148;
      state.lane148 = state.lane53 & ~state.lane148;
      state.lane148 = state.lane78 ^ state.lane148;
      state.lane151 = state.lane151 & ~state.lane45;
      // lane78 is reused as lane29 | lane7, and lane45 & ~lane78 is formed three times. The copies
      // go into lane110, lane13 and the new lane78, XORed with lane101, lane137 and lane37
      // respectively.
      state.lane78 = state.lane29 | state.lane7;
      state.lane110 = state.lane45 & ~state.lane78;
      state.lane110 = state.lane101 ^ state.lane110;
      state.lane110 = state.lane53 & state.lane110;
      state.lane13 = state.lane45 & ~state.lane78;
      state.lane13 = state.lane137 ^ state.lane13;
      state.lane110 = state.lane13 ^ state.lane110;
      state.lane78 = state.lane45 & ~state.lane78;
      state.lane78 = state.lane37 ^ state.lane78;
      state.lane78 = state.lane53 & ~state.lane78;
      // lane68, still lane37 & ~lane7, becomes lane71 ^ (lane29 | lane68) and passes through
      // lane127 into lane78. lane127 is then reused as lane175 ^ lane29, with lane175 still
      // holding lane7 ^ lane37.
      state.lane68 = state.lane29 | state.lane68;
      state.lane68 = state.lane71 ^ state.lane68;
      state.lane127 = state.lane68 ^ state.lane127;
      state.lane78 = state.lane127 ^ state.lane78;
      state.lane127 = state.lane175 ^ state.lane29;
      state.lane151 = state.lane127 ^ state.lane151;
      state.lane184 = state.lane184 & ~state.lane29;
      state.lane184 = state.lane98 ^ state.lane184;
      state.lane184 = state.lane37 & ~state.lane184;
      // lane94 (lane7 & lane37) and lane172 (lane7 & ~lane37) form lane98, which goes into both
      // lane102 and lane73. lane94 is then rebuilt from itself, so its lane7 & lane37 value must
      // be read first.
      state.lane98 = state.lane94 & ~state.lane29;
      state.lane98 = state.lane172 ^ state.lane98;
      state.lane102 = state.lane98 ^ state.lane102;
      state.lane102 = state.lane53 & state.lane102;
      state.lane73 = state.lane98 ^ state.lane73;
      state.lane94 = state.lane94 & ~state.lane29;
      state.lane94 = state.lane45 & ~state.lane94;
      state.lane94 = state.lane127 ^ state.lane94;
      // lane111 = lane69 ^ (lane29 & lane111) must read lane69 as lane5 ^ lane84 before lane69 is
      // reused as lane45 | lane29.
      state.lane111 = state.lane29 & state.lane111;
      state.lane111 = state.lane69 ^ state.lane111;
      state.lane69 = state.lane45 | state.lane29;
      state.lane102 = state.lane69 ^ state.lane102;
      state.lane57 = state.lane29 | state.lane57;
      state.lane57 = state.lane87 ^ state.lane57;
      state.lane57 = state.lane37 & state.lane57;
      state.lane57 = state.lane111 ^ state.lane57;
      // lane87 reads lane130 as lane137 ^ (lane29 & ~lane130) before lane130 is rebuilt from
      // lane172, lane175, lane45, lane156 and lane53. lane104 then adds a lane71/lane101/lane127
      // term to it.
      state.lane87 = state.lane29 & state.lane87;
      state.lane87 = state.lane72 ^ state.lane87;
      state.lane87 = state.lane37 & ~state.lane87;
      state.lane87 = state.lane130 ^ state.lane87;
      state.lane130 = state.lane172 & ~state.lane29;
      state.lane130 = state.lane175 ^ state.lane130;
      state.lane130 = state.lane130 & ~state.lane45;
      state.lane130 = state.lane156 ^ state.lane130;
      state.lane130 = state.lane53 & ~state.lane130;
      state.lane147 = state.lane29 & state.lane147;
      state.lane147 = state.lane154 ^ state.lane147;
      state.lane184 = state.lane147 ^ state.lane184;
      state.lane104 = state.lane29 & ~state.lane104;
      state.lane104 = state.lane139 ^ state.lane104;
      state.lane182 = state.lane104 ^ state.lane182;
      state.lane104 = state.lane71 & ~state.lane29;
      state.lane104 = state.lane101 ^ state.lane104;
      state.lane104 = state.lane104 & ~state.lane45;
      state.lane104 = state.lane127 ^ state.lane104;
      state.lane130 = state.lane104 ^ state.lane130;
      // lane175 = lane71 ^ (lane29 | lane175) feeds lane27. lane7 ^ (lane7 & ~lane29), which
      // reduces to lane7 & lane29, feeds lane151. Both are gated by lane53.
      state.lane175 = state.lane29 | state.lane175;
      state.lane175 = state.lane71 ^ state.lane175;
      state.lane27 = state.lane175 ^ state.lane27;
      state.lane27 = state.lane53 & ~state.lane27;
      state.lane27 = state.lane151 ^ state.lane27;
      state.lane151 = state.lane7 & ~state.lane29;
      state.lane151 = state.lane7 ^ state.lane151;
      state.lane151 = state.lane151 & ~state.lane45;
      state.lane151 = state.lane29 ^ state.lane151;
      state.lane151 = state.lane53 & state.lane151;
      state.lane151 = state.lane73 ^ state.lane151;
      // lane172 is rebuilt from itself, lane29, lane45 and lane53 and XORed with lane94, so every
      // earlier read of lane172 must come first.
      state.lane172 = state.lane172 & ~state.lane29;
      state.lane172 = state.lane172 & state.lane45;
      state.lane172 = state.lane53 & ~state.lane172;
      state.lane172 = state.lane94 ^ state.lane172;
      // lane108 & (lane93 & ~lane132) updates both lane185 and lane74. lane99 here is lane93 &
      // ~lane132, and lane23 absorbs the combined result.
      state.lane94 = state.lane93 & ~state.lane132;
      state.lane94 = state.lane108 & state.lane94;
      state.lane185 = state.lane94 ^ state.lane185;
      state.lane185 = state.lane187 | state.lane185;
      state.lane185 = state.lane99 ^ state.lane185;
      state.lane185 = state.lane185 & ~state.lane140;
      state.lane74 = state.lane94 ^ state.lane74;
      state.lane74 = state.lane187 | state.lane74;
      state.lane74 = state.lane85 ^ state.lane74;
      state.lane185 = state.lane74 ^ state.lane185;
      state.lane23 = state.lane185 ^ state.lane23;
      // lane91 still holds the lane154 ^ lane5 computed near the start, not values from the later
      // rewrites of lane5 and lane154, so this last step uses those older inputs.
      state.lane91 = state.lane33 & ~state.lane91;
	}

	/**
	 * Only code inside this class can call this constructor. It stores the reference it is given,
	 * so processBlock works directly on the caller's CipherState and leaves its results there.
	 */
	private BitslicedRound(CipherState state)
	{
		this.state = state;
	}
}
