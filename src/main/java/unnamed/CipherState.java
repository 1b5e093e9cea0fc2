/*
 * Plain holder of mutable int words that the bitsliced classes share. The BlockTransform steps
 * read and write these fields directly rather than their byte arrays. Nothing is initialized, so
 * every word starts at 0 until a step writes it. All fields are package-private and
 * unsynchronized, so one instance is meant to be passed between steps in order. Each word is a
 * 32-bit Java int, so additions and shifts wrap around rather than fail.
 */
package unnamed;

/**
 * The shared words the bitsliced classes read and write, all of one integral type.
 */
final class CipherState {
    /**
     * Letter-named words: single letters, then two-letter names in lowercase-then-uppercase runs.
     * The names carry no ordering that code relies on beyond what each step reads and writes.
     */
    int a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w, x, y, z, A, B, C, D, E,
        F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z, aa, ab, ac, ad, ae, af, ag,
        ah, ai, aj, ak, al, am, an, ao, ap, aq, ar, as, at, au, av, aw, ax, ay, az, aA, aB, aC, aD,
        aE, aF, aG, aH, aI, aJ, aK, aL, aM, aN, aO, aP, aQ, aR, aS, aT, aU, aV, aW, aX, aY, aZ, ba,
        bb, bc, bd, be, bf, bg, bh, bi, bj, bk, bl, bm, bn, bo, bp, bq, br, bs, bt, bu, bv, bw, bx,
        by, bz, bA, bB, bC, bD, bE, bF, bG, bH, bI, bJ, bK, bL, bM, bN, bO, bP, bQ, bR, bS, bT, bU,
        bV, bW, bX, bY, bZ, ca, cb, cc, cd, ce, cf, cg, ch, ci, cj, ck, cl, cm, cn, co, cp, cq, cr,
        cs, ct, cu, cv, cw, cx, cy, cz, cA, cB, cC, cD, cE, cF, cG;
    /**
     * Numbered slice words. The numbering skips some values, so a field's number is only a name
     * and not an index into any array; code must use each field by name.
     */
    int slice0, slice1, slice2, slice3, slice4, slice5, slice6, slice7, slice8, slice9, slice10,
        slice11, slice13, slice14, slice15, slice16, slice17, slice18, slice19, slice20, slice21,
        slice22, slice23, slice24, slice25, slice26, slice27, slice28, slice29, slice31, slice32,
        slice33, slice34, slice35, slice36, slice37, slice38, slice39, slice40, slice41, slice42,
        slice44, slice45, slice47, slice48, slice49, slice50, slice52, slice53, slice54, slice56,
        slice57, slice58, slice59, slice60, slice61, slice62, slice63, slice64, slice65, slice66,
        slice67, slice68, slice69, slice70, slice71, slice72, slice73, slice74, slice75, slice76,
        slice77, slice78, slice79, slice80, slice81, slice82, slice84, slice85, slice86, slice87,
        slice88, slice89, slice91, slice92, slice93, slice94, slice95, slice96, slice97, slice98,
        slice99, slice100, slice101, slice102, slice103, slice104, slice105, slice106, slice107,
        slice108, slice110, slice111, slice112, slice113, slice114, slice115, slice116, slice117,
        slice118, slice119, slice120, slice121, slice122, slice123, slice124, slice125, slice126,
        slice127, slice128, slice129, slice130, slice131, slice132, slice133, slice134, slice135,
        slice136, slice137, slice138, slice139, slice140, slice141, slice142, slice143, slice144,
        slice145, slice146, slice147, slice149, slice150, slice151, slice152, slice153, slice154,
        slice155, slice157, slice158, slice159, slice160, slice161, slice162, slice163, slice164;
    /**
     * Numbered lane words, named like the slices and likewise not contiguous. Lanes and slices are
     * separate fields even where their numbers match, so lane5 and slice5 are independent words.
     */
    int lane0, lane1, lane2, lane3, lane4, lane5, lane6, lane7, lane8, lane10, lane11, lane12,
        lane13, lane14, lane15, lane17, lane18, lane19, lane20, lane21, lane23, lane24, lane26,
        lane27, lane28, lane29, lane30, lane31, lane33, lane34, lane35, lane36, lane37, lane38,
        lane39, lane40, lane41, lane42, lane43, lane44, lane45, lane47, lane48, lane49, lane50,
        lane51, lane52, lane53, lane55, lane56, lane57, lane58, lane60, lane63, lane64, lane65,
        lane66, lane67, lane68, lane69, lane70, lane71, lane72, lane73, lane74, lane76, lane78,
        lane81, lane82, lane83, lane84, lane85, lane86, lane87, lane88, lane89, lane90, lane91,
        lane92, lane93, lane94, lane95, lane96, lane97, lane98, lane99, lane100, lane101, lane102,
        lane104, lane105, lane108, lane109, lane110, lane111, lane112, lane113, lane114, lane115,
        lane117, lane118, lane119, lane121, lane122, lane123, lane124, lane125, lane126, lane127,
        lane128, lane130, lane131, lane132, lane133, lane134, lane135, lane136, lane137, lane138,
        lane139, lane140, lane141, lane142, lane143, lane144, lane146, lane147, lane148, lane149,
        lane150, lane151, lane153, lane154, lane155, lane156, lane157, lane158, lane160, lane161,
        lane162, lane163, lane164, lane165, lane166, lane167, lane168, lane171, lane172, lane173,
        lane174, lane175, lane176, lane177, lane178, lane179, lane180, lane181, lane182, lane183,
        lane184, lane185, lane186, lane187;
}
