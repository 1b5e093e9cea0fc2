/*
 * Applies a fixed boolean circuit to the word fields of a CipherState, reading and overwriting
 * them in place. The only state the object keeps is the CipherState reference captured at
 * construction. processBlock reads that reference into a local and runs hundreds of assignments
 * with no branches, loops or calls, so the same field values on entry always give the same values
 * on exit. Only AND, OR, XOR and complement appear, with no shifts or arithmetic, so each bit
 * position of the words is computed independently of every other position. Fields act both as
 * inputs that persist from one call to the next and as scratch temporaries, so the order of the
 * assignments carries the meaning.
 */
package unnamed;

/**
 * One round of a bitsliced boolean circuit that updates the words of the shared cipher state in place.
 */
final class BitslicedPermutation implements BlockTransform {

    /**
     * Only the constructor assigns this field, so processBlock always works on the object passed in at
     * construction.
     */
    private CipherState state;

    /**
     * Stores the reference it is given, not a copy, so processBlock changes the caller's own CipherState.
     */
    private BitslicedPermutation(CipherState state) {
        this.state = state;
    }

    // The extra parameter only distinguishes this package-visible constructor from the private one.
    BitslicedPermutation(CipherState state, byte marker) {
        // Delegating keeps the private constructor as the one place where the field is set.
        this(state);
    }

    /**
     * Runs the circuit once against the CipherState held in state. Each call carries the state
     * forward: aF, for example, is read on the first step and rewritten several times later, so
     * the value it ends with is what the next call starts from. The result depends only on the
     * current field values. If a null reference was stored, the first field access throws
     * NullPointerException.
     */
    @Override
    public final void processBlock(byte[] plaintext, byte[] ciphertext) {
        // The local points to the same object as the field, so each write is seen at once by the
        // reads that follow it and stays in the caller's CipherState after return.
        CipherState cipherState = state;
        // aD and bK are folded into aF here before either is overwritten (bK becomes al | F and aD
        // becomes F & al a few steps down). Moving those assignments above this point would feed
        // the new values in place of the ones left by the previous call.
        cipherState.aF ^= cipherState.aD;
        // The x & ~y pattern keeps the bits of x where y is clear. With ci = 1100 and aF = 1010 in
        // the low four bits, ~aF is 0101 there and the result is 0100. The pattern recurs
        // throughout the method.
        cipherState.aF = cipherState.ci & ~cipherState.aF;
        cipherState.aF ^= cipherState.bK;
        // From here to the cF = cC ^ N step, words are built from the new F together with al and
        // N. Many of them (bX, W, ce, aR, ag, cw, bK, cx, cy, cz, cA, cB, cC, cD, cE, cF, s, bR,
        // bZ) are first read again only after ad is updated, so no step in between may write any
        // of them.
        cipherState.F ^= cipherState.aF;
        // This aF value is not touched again until cw, built from x, is folded into it, so it must
        // survive all the intervening steps.
        cipherState.aF = cipherState.p | cipherState.F;
        cipherState.bK = cipherState.al | cipherState.F;
        cipherState.aD = cipherState.F & cipherState.al;
        // aD still holds F & al at this point, so s is N & F & al.
        cipherState.s = cipherState.N & cipherState.aD;
        cipherState.bZ = cipherState.al ^ cipherState.F;
        cipherState.bX = cipherState.N & ~cipherState.bZ;
        cipherState.bX ^= cipherState.bK;
        cipherState.W = cipherState.N & cipherState.bZ;
        // (N & bZ) ^ bZ equals bZ & ~N. Where bZ is 1 and N is 0 the result is 0 ^ 1 = 1; where
        // both are 1 it is 1 ^ 1 = 0; where bZ is 0 it is 0.
        cipherState.W ^= cipherState.bZ;
        cipherState.ce = cipherState.N & ~cipherState.bZ;
        cipherState.aR = cipherState.bZ ^ cipherState.N;
        cipherState.ag = cipherState.N & ~cipherState.F;
        cipherState.cw = cipherState.N & cipherState.F;
        // cw reads bK while bK still holds al | F; bK is reassigned right below, so swapping these
        // steps would change cw.
        cipherState.cw ^= cipherState.bK;
        cipherState.bK = cipherState.N & cipherState.F;
        cipherState.bK ^= cipherState.aD;
        // aD is rebuilt only after s and bK have read its F & al value. This F & p form waits
        // until h is updated.
        cipherState.aD = cipherState.F & cipherState.p;
        cipherState.cx = cipherState.al & ~cipherState.F;
        cipherState.cy = cipherState.N & ~cipherState.cx;
        // cx is al with the F bits cleared, so cx | F equals al | F. With al = 1010 and F = 0110,
        // cx is 1000 and cz is 1110.
        cipherState.cz = cipherState.cx | cipherState.F;
        cipherState.cA = cipherState.N & cipherState.cz;
        cipherState.cA ^= cipherState.cx;
        cipherState.bR ^= cipherState.cz;
        // cz is narrowed by N only after bR has absorbed the wider al | F form, so the two readers
        // see different values of the same field.
        cipherState.cz = cipherState.N & cipherState.cz;
        cipherState.cz ^= cipherState.bZ;
        // N with the bits of al & ~F cleared; this value waits for the ad step, where it is ORed
        // with ad.
        cipherState.cx = cipherState.N & ~cipherState.cx;
        // N & F is formed again here because bK, which started from that product, already had aD
        // folded in. bZ ends as al ^ (N & F).
        cipherState.bZ = cipherState.N & cipherState.F;
        cipherState.bZ = cipherState.al ^ cipherState.bZ;
        cipherState.cB = cipherState.N & ~cipherState.F;
        cipherState.cC = cipherState.F & ~cipherState.al;
        // cC is F & ~al, so F & ~cC reduces to F & al. With F = 1100 and al = 1010, cC is 0100 and
        // cD is 1000.
        cipherState.cD = cipherState.F & ~cipherState.cC;
        cipherState.cy ^= cipherState.cD;
        // aH takes the F & al word now; once V is updated it is masked with V, and later it
        // absorbs cx.
        cipherState.aH ^= cipherState.cD;
        cipherState.cD = cipherState.N & ~cipherState.cC;
        // (N & ~cC) ^ cC equals N | cC: where cC is 1 the result is 0 ^ 1 = 1, and where cC is 0
        // it is N. The field cD is reused for this second value after aH and cy have read F & al.
        cipherState.cD ^= cipherState.cC;
        cipherState.cB ^= cipherState.cC;
        cipherState.cE = cipherState.N & ~cipherState.cC;
        cipherState.cE ^= cipherState.F;
        cipherState.cF = cipherState.cC ^ cipherState.N;
        // A second chain starts here. bP absorbs y, which still holds its entry value; y is
        // replaced only near the end, when bp is folded into it.
        cipherState.bP ^= cipherState.y;
        cipherState.cG = cipherState.bP & cipherState.bT;
        cipherState.cG ^= cipherState.ak;
        // O is read with its entry value; O itself is updated much later, once bM is complete.
        cipherState.cG = cipherState.O & ~cipherState.cG;
        cipherState.cG ^= cipherState.co;
        cipherState.bd ^= cipherState.cG;
        // L, updated here, is paired with h once h is updated, to build the words that serve as
        // the h and L combinations.
        cipherState.L ^= cipherState.bd;
        cipherState.bq ^= cipherState.bP;
        cipherState.bq = cipherState.O & ~cipherState.bq;
        cipherState.bq ^= cipherState.az;
        // G is read here with its entry value; it is replaced only after cB has been built from x
        // and h.
        cipherState.bq &= ~cipherState.G;
        cipherState.z ^= cipherState.bP;
        cipherState.aZ ^= cipherState.z;
        cipherState.bq ^= cipherState.aZ;
        cipherState.aL ^= cipherState.bq;
        // The masked a is what the later t and at steps read; a is overwritten only when it is
        // rebuilt from bs and aY.
        cipherState.a &= ~cipherState.bz;
        cipherState.cn ^= cipherState.a;
        cipherState.bf ^= cipherState.cn;
        cipherState.bf = cipherState.ax & ~cipherState.bf;
        cipherState.bf ^= cipherState.q;
        // Q becomes the selector for the following block: most steps up to the d & ~Q step take
        // the form Q & x or Q & ~x, followed by XOR with another field and often an A mask, so Q
        // must be final before any of them.
        cipherState.Q ^= cipherState.bf;
        // bf is free once its value went into Q, so it is reused as a temporary for bW ^ Q, which
        // ck absorbs further down.
        cipherState.bf = cipherState.bW ^ cipherState.Q;
        cipherState.aC = cipherState.Q & ~cipherState.aC;
        cipherState.bL = cipherState.Q & cipherState.bL;
        cipherState.bL ^= cipherState.bV;
        cipherState.bL = cipherState.A & ~cipherState.bL;
        cipherState.bV = cipherState.Q & ~cipherState.I;
        cipherState.bV ^= cipherState.n;
        cipherState.bV = cipherState.A & cipherState.bV;
        cipherState.n = cipherState.Q & cipherState.Y;
        cipherState.n ^= cipherState.ah;
        cipherState.bO = cipherState.Q & cipherState.bO;
        cipherState.bO = cipherState.A & cipherState.bO;
        cipherState.bO ^= cipherState.aC;
        // bu here is still its entry value; it is used as an OR mask on entry-state reads until it
        // absorbs cB after the ad block.
        cipherState.bO = cipherState.bu | cipherState.bO;
        cipherState.aA = cipherState.Q & cipherState.aA;
        cipherState.aA ^= cipherState.bI;
        cipherState.B = cipherState.Q & cipherState.B;
        cipherState.B = cipherState.A & ~cipherState.B;
        cipherState.cj = cipherState.Q & ~cipherState.cj;
        cipherState.cj ^= cipherState.bW;
        cipherState.cj = cipherState.A & ~cipherState.cj;
        cipherState.cj ^= cipherState.aA;
        cipherState.cj = cipherState.bu | cipherState.cj;
        cipherState.aa = cipherState.Q & ~cipherState.aa;
        cipherState.aa ^= cipherState.bH;
        cipherState.bL ^= cipherState.aa;
        cipherState.cj ^= cipherState.bL;
        // h is updated from the chain of Q-selected words. The next steps derive the usual
        // two-input combinations of h and L for the aj block.
        cipherState.h ^= cipherState.cj;
        // aD still holds F & p, so this is h with the F & p bits cleared; it waits until x is
        // known, then takes aF.
        cipherState.aD = cipherState.h & ~cipherState.aD;
        cipherState.cj = cipherState.h & ~cipherState.L;
        cipherState.bL = cipherState.L | cipherState.h;
        // (L | h) & ~L equals h & ~L, the same value cj holds. With L = 1010 and h = 0110, bL is
        // 1110 and aa is 0100.
        cipherState.aa = cipherState.bL & ~cipherState.L;
        cipherState.bH = cipherState.h & cipherState.L;
        cipherState.aA = cipherState.L & ~cipherState.h;
        cipherState.aB = cipherState.Q & cipherState.aB;
        cipherState.aB ^= cipherState.bc;
        cipherState.bV ^= cipherState.aB;
        cipherState.bV = cipherState.bu | cipherState.bV;
        cipherState.bg = cipherState.Q & ~cipherState.bg;
        cipherState.bg ^= cipherState.bm;
        cipherState.bg = cipherState.A & cipherState.bg;
        cipherState.bg ^= cipherState.n;
        cipherState.bV ^= cipherState.bg;
        // V is final from here; it gates the ad-dependent words and is not changed again in this
        // method.
        cipherState.V ^= cipherState.bV;
        // aH holds F & al from the first block, so this step leaves V with those bits cleared.
        cipherState.aH = cipherState.V & ~cipherState.aH;
        cipherState.ck = cipherState.Q & cipherState.ck;
        cipherState.ck ^= cipherState.J;
        cipherState.ck = cipherState.A & cipherState.ck;
        cipherState.ck ^= cipherState.bf;
        cipherState.bM = cipherState.Q & ~cipherState.bM;
        cipherState.bM ^= cipherState.bo;
        cipherState.av = cipherState.Q & ~cipherState.av;
        cipherState.av ^= cipherState.ar;
        cipherState.av = cipherState.A & ~cipherState.av;
        cipherState.av ^= cipherState.bM;
        cipherState.av = cipherState.av & ~cipherState.bu;
        cipherState.av ^= cipherState.ck;
        // cf is updated here; av is then reused for cf | bE and kept untouched until bR is folded
        // into it, well after bn is updated.
        cipherState.cf ^= cipherState.av;
        cipherState.av = cipherState.cf | cipherState.bE;
        cipherState.d = cipherState.d & ~cipherState.Q;
        cipherState.d ^= cipherState.bI;
        cipherState.B ^= cipherState.d;
        cipherState.bO ^= cipherState.B;
        cipherState.v ^= cipherState.bO;
        // a already has the bz bits cleared, so t loses exactly the bits of that masked word.
        cipherState.t = cipherState.t & ~cipherState.a;
        cipherState.t = cipherState.bn & ~cipherState.t;
        cipherState.t ^= cipherState.bB;
        cipherState.by ^= cipherState.t;
        // M becomes the mask for the longest block, which runs to the bH = M & ~E step. M & E is
        // formed three separate times and M & ~E several more, each reading M and E afresh, so
        // neither may change within the block. E is replaced only after bl is updated.
        cipherState.M ^= cipherState.by;
        cipherState.by = cipherState.M & ~cipherState.ao;
        cipherState.by ^= cipherState.R;
        // t reads by before by is widened by ac, so these two steps cannot be swapped.
        cipherState.t = cipherState.by & ~cipherState.ac;
        cipherState.by = cipherState.ac | cipherState.by;
        // bB keeps cb ^ M until aq absorbs it near the end of the M block; it is then rebuilt from
        // M and ci.
        cipherState.bB = cipherState.cb ^ cipherState.M;
        cipherState.bO = cipherState.bB & ~cipherState.ac;
        cipherState.bh ^= cipherState.bB;
        cipherState.B = cipherState.bv ^ cipherState.M;
        cipherState.B = cipherState.B & ~cipherState.ac;
        cipherState.d = cipherState.M & cipherState.ci;
        cipherState.d ^= cipherState.R;
        cipherState.aK = cipherState.aK | cipherState.M;
        cipherState.aK ^= cipherState.r;
        cipherState.bN = cipherState.M | cipherState.bN;
        cipherState.bN ^= cipherState.ba;
        cipherState.bN = cipherState.bC | cipherState.bN;
        cipherState.ba = cipherState.af ^ cipherState.M;
        cipherState.aW ^= cipherState.ba;
        cipherState.ba = cipherState.M & ~cipherState.ci;
        cipherState.ba ^= cipherState.cb;
        cipherState.aM = cipherState.aM | cipherState.M;
        cipherState.aM ^= cipherState.aS;
        // aq still has its entry value; it is reassigned to M & ~E near the end of the M block.
        cipherState.r = cipherState.aq | cipherState.M;
        cipherState.r = cipherState.bC | cipherState.r;
        cipherState.bI = cipherState.M & cipherState.R;
        cipherState.ck = cipherState.bI & ~cipherState.ac;
        cipherState.bM = cipherState.M & cipherState.E;
        cipherState.bM ^= cipherState.E;
        cipherState.bO ^= cipherState.bM;
        cipherState.bM = cipherState.M & ~cipherState.aN;
        cipherState.bM ^= cipherState.R;
        cipherState.t ^= cipherState.bM;
        cipherState.t = cipherState.ay | cipherState.t;
        // bQ is consumed when bD is rebuilt from M.
        cipherState.bQ = cipherState.M & cipherState.bQ;
        cipherState.bQ ^= cipherState.bw;
        // bD is read with its entry value; the field is rebuilt as M & ~bD once this bM chain has
        // finished with it.
        cipherState.bM = cipherState.bD & ~cipherState.M;
        cipherState.bM ^= cipherState.aO;
        cipherState.bM = cipherState.bM & ~cipherState.bC;
        cipherState.bM ^= cipherState.bj;
        cipherState.bM = cipherState.ae & ~cipherState.bM;
        cipherState.bM ^= cipherState.aW;
        // bi is final from here and later gates several words built from bn and from bl.
        cipherState.bi ^= cipherState.bM;
        cipherState.bM = cipherState.M & cipherState.E;
        cipherState.bM = cipherState.bM & ~cipherState.ac;
        cipherState.aW = cipherState.M & ~cipherState.E;
        cipherState.aW ^= cipherState.R;
        cipherState.aW = cipherState.aW & ~cipherState.ac;
        cipherState.aW ^= cipherState.ba;
        cipherState.aW = cipherState.aW & ~cipherState.ay;
        cipherState.aW ^= cipherState.d;
        cipherState.aW = cipherState.U | cipherState.aW;
        cipherState.d = cipherState.M & cipherState.bw;
        cipherState.r ^= cipherState.d;
        cipherState.r = cipherState.ae & cipherState.r;
        cipherState.d = cipherState.M & ~cipherState.ci;
        cipherState.d ^= cipherState.bJ;
        // ba and bM both take the d value formed just above, before d is replaced by M & bw.
        cipherState.ba = cipherState.ac | cipherState.d;
        cipherState.bM ^= cipherState.d;
        cipherState.bU = cipherState.bU | cipherState.M;
        cipherState.bU ^= cipherState.aJ;
        cipherState.bU = cipherState.bU & ~cipherState.bC;
        cipherState.bU ^= cipherState.aK;
        cipherState.aK = cipherState.M & cipherState.ci;
        cipherState.aK ^= cipherState.bJ;
        cipherState.B ^= cipherState.aK;
        cipherState.B = cipherState.ay | cipherState.B;
        cipherState.B ^= cipherState.bO;
        // B depends on ay and U, both still at their entry values.
        cipherState.B = cipherState.B | cipherState.U;
        cipherState.bO = cipherState.M & cipherState.cb;
        cipherState.bO ^= cipherState.bJ;
        cipherState.an = cipherState.M & cipherState.an;
        cipherState.an ^= cipherState.as;
        cipherState.bN ^= cipherState.an;
        cipherState.an = cipherState.M & ~cipherState.bJ;
        cipherState.an ^= cipherState.cb;
        cipherState.bS ^= cipherState.an;
        cipherState.ck ^= cipherState.an;
        cipherState.ck = cipherState.ck & ~cipherState.ay;
        cipherState.af = cipherState.af | cipherState.M;
        cipherState.af ^= cipherState.as;
        cipherState.af = cipherState.bC | cipherState.af;
        cipherState.af ^= cipherState.aM;
        cipherState.af = cipherState.ae & cipherState.af;
        cipherState.af ^= cipherState.bN;
        // Z is written only here in this method.
        cipherState.Z ^= cipherState.af;
        cipherState.af = cipherState.M & cipherState.E;
        cipherState.af ^= cipherState.aN;
        // aN reads af before af is widened by ac below.
        cipherState.aN = cipherState.ac & ~cipherState.af;
        cipherState.aN ^= cipherState.an;
        cipherState.aN = cipherState.aN & ~cipherState.ay;
        cipherState.aN ^= cipherState.bM;
        cipherState.aN = cipherState.U | cipherState.aN;
        cipherState.af = cipherState.ac | cipherState.af;
        cipherState.af ^= cipherState.bI;
        cipherState.af = cipherState.ay | cipherState.af;
        cipherState.af ^= cipherState.bS;
        cipherState.af = cipherState.af & ~cipherState.U;
        cipherState.bS = cipherState.M & ~cipherState.ao;
        cipherState.bS = cipherState.ac | cipherState.bS;
        cipherState.bS ^= cipherState.bO;
        cipherState.t ^= cipherState.bS;
        cipherState.aW ^= cipherState.t;
        // j is final from here; aW is reused at once for j ^ bE, and that combination feeds the t
        // word that aL masks.
        cipherState.j ^= cipherState.aW;
        cipherState.aW = cipherState.j ^ cipherState.bE;
        cipherState.t = cipherState.aW & ~cipherState.al;
        // bS and bI both become bE & ~j but later take different paths: bS feeds bO and is folded
        // into bM once bl is known, while bI meets bl directly.
        cipherState.bS = cipherState.bE & ~cipherState.j;
        cipherState.bO = cipherState.bS & cipherState.al;
        cipherState.bI = cipherState.bE & ~cipherState.j;
        cipherState.bM = cipherState.bE & cipherState.j;
        // (bE & j) ^ j equals j & ~bE. With bE = 1100 and j = 1010, bE & j is 1000 and the result
        // is 0010.
        cipherState.bM ^= cipherState.j;
        cipherState.t ^= cipherState.bM;
        cipherState.t = cipherState.aL & ~cipherState.t;
        cipherState.bD = cipherState.M & ~cipherState.bD;
        cipherState.bD ^= cipherState.bw;
        cipherState.bD = cipherState.bC | cipherState.bD;
        cipherState.bD ^= cipherState.bQ;
        cipherState.bD = cipherState.ae & ~cipherState.bD;
        cipherState.bD ^= cipherState.bU;
        // With ad final, the words prepared right after F was updated are consumed. Most of these
        // steps pair one of them with ad, then mask with V and aL.
        cipherState.ad ^= cipherState.bD;
        // bK has held (N & F) ^ (F & al) since the first block; any write to bK in between would
        // corrupt this step.
        cipherState.bK = cipherState.bK & cipherState.ad;
        cipherState.bK ^= cipherState.bX;
        cipherState.bK = cipherState.V & ~cipherState.bK;
        cipherState.cx = cipherState.ad | cipherState.cx;
        cipherState.cx ^= cipherState.bX;
        cipherState.aH ^= cipherState.cx;
        cipherState.ag = cipherState.ag & ~cipherState.ad;
        cipherState.ag ^= cipherState.bR;
        cipherState.ag = cipherState.V & cipherState.ag;
        cipherState.cx = cipherState.cy & cipherState.ad;
        cipherState.cx ^= cipherState.ce;
        cipherState.bK ^= cipherState.cx;
        cipherState.bK = cipherState.aL & ~cipherState.bK;
        cipherState.bK ^= cipherState.aH;
        // aI is final from here and later gates words built from y, G and cd.
        cipherState.aI ^= cipherState.bK;
        cipherState.bK = cipherState.ad & cipherState.bR;
        cipherState.bK ^= cipherState.al;
        // cF has waited since the first block as cC ^ N; i is its only new input here.
        cipherState.cF = cipherState.ad & ~cipherState.cF;
        cipherState.cF ^= cipherState.i;
        cipherState.cF = cipherState.V & ~cipherState.cF;
        cipherState.cC = cipherState.cC & cipherState.ad;
        cipherState.cC ^= cipherState.cA;
        cipherState.cC = cipherState.V & ~cipherState.cC;
        cipherState.cC ^= cipherState.bK;
        cipherState.bK = cipherState.cB & cipherState.ad;
        cipherState.bK ^= cipherState.cD;
        cipherState.bK = cipherState.V & cipherState.bK;
        cipherState.cD = cipherState.ad | cipherState.al;
        cipherState.cD ^= cipherState.aR;
        cipherState.cA = cipherState.ad & ~cipherState.aR;
        cipherState.cA ^= cipherState.bZ;
        cipherState.cA = cipherState.V & cipherState.cA;
        cipherState.cA ^= cipherState.cD;
        cipherState.cE = cipherState.cE & ~cipherState.ad;
        cipherState.cE ^= cipherState.bR;
        cipherState.cy = cipherState.ad & ~cipherState.cy;
        cipherState.cy ^= cipherState.al;
        cipherState.cF ^= cipherState.cy;
        cipherState.cF = cipherState.aL & ~cipherState.cF;
        cipherState.cF ^= cipherState.cA;
        // ae is read with its entry value; the field is rebuilt from ch and cf once bn is updated.
        cipherState.cF ^= cipherState.ae;
        cipherState.cw = cipherState.ad & ~cipherState.cw;
        cipherState.cw ^= cipherState.aR;
        cipherState.ag ^= cipherState.cw;
        cipherState.s = cipherState.s & cipherState.ad;
        cipherState.s ^= cipherState.W;
        cipherState.bK ^= cipherState.s;
        cipherState.bK = cipherState.aL & ~cipherState.bK;
        cipherState.bK ^= cipherState.cC;
        cipherState.k ^= cipherState.bK;
        cipherState.cB = cipherState.cB & cipherState.ad;
        cipherState.cB ^= cipherState.cz;
        cipherState.cB = cipherState.V & ~cipherState.cB;
        cipherState.cB ^= cipherState.cE;
        cipherState.cB = cipherState.aL & cipherState.cB;
        cipherState.cB ^= cipherState.ag;
        // bu absorbs cB here. The earlier OR-mask reads of bu saw its entry value; the reads in
        // the A block near the end see this new one.
        cipherState.bu ^= cipherState.cB;
        cipherState.aS = cipherState.M & ~cipherState.aS;
        cipherState.aS ^= cipherState.aq;
        cipherState.aS = cipherState.aS & ~cipherState.bC;
        cipherState.aq = cipherState.M & ~cipherState.E;
        cipherState.aq ^= cipherState.bJ;
        cipherState.aq = cipherState.aq & cipherState.ac;
        cipherState.aq ^= cipherState.bB;
        cipherState.bB = cipherState.M & ~cipherState.ci;
        cipherState.bB ^= cipherState.bv;
        cipherState.ba ^= cipherState.bB;
        cipherState.ck ^= cipherState.ba;
        cipherState.af ^= cipherState.ck;
        // bz absorbs af. The early a &= ~bz step used bz's entry value; the bn-block reads see
        // this updated one.
        cipherState.bz ^= cipherState.af;
        cipherState.bv = cipherState.M & cipherState.bv;
        cipherState.bv ^= cipherState.E;
        cipherState.bv = cipherState.ac | cipherState.bv;
        cipherState.bv ^= cipherState.d;
        cipherState.bv = cipherState.bv & ~cipherState.ay;
        cipherState.bv ^= cipherState.aq;
        cipherState.aN ^= cipherState.bv;
        cipherState.br ^= cipherState.aN;
        cipherState.aN = cipherState.br | cipherState.H;
        cipherState.bv = cipherState.bY & ~cipherState.br;
        cipherState.ao = cipherState.M & ~cipherState.ao;
        cipherState.ao ^= cipherState.bx;
        cipherState.by ^= cipherState.ao;
        cipherState.by = cipherState.ay | cipherState.by;
        cipherState.by ^= cipherState.bh;
        cipherState.B ^= cipherState.by;
        // aj is final from here. The following steps build words from aj with h, L, F and p for
        // the D and x blocks.
        cipherState.aj ^= cipherState.B;
        cipherState.B = cipherState.aj & ~cipherState.h;
        cipherState.by = cipherState.aj & cipherState.h;
        cipherState.by ^= cipherState.L;
        cipherState.bh = cipherState.aj & cipherState.bH;
        cipherState.ao = cipherState.aj & cipherState.h;
        cipherState.ao ^= cipherState.bL;
        cipherState.bx = cipherState.F & ~cipherState.aj;
        cipherState.aq = cipherState.aj & ~cipherState.p;
        cipherState.d = cipherState.aj & cipherState.aA;
        cipherState.d ^= cipherState.bH;
        cipherState.af = cipherState.aj & ~cipherState.h;
        cipherState.af ^= cipherState.bH;
        cipherState.ck = cipherState.aj & ~cipherState.L;
        cipherState.ck ^= cipherState.bL;
        cipherState.ba = cipherState.aa ^ cipherState.aj;
        cipherState.bB = cipherState.aj | cipherState.F;
        // bB is aj | F, so bB & ~F is aj & ~F. With aj = 1010 and F = 0110 the result is 1000.
        cipherState.bJ = cipherState.bB & ~cipherState.F;
        cipherState.cB = cipherState.p | cipherState.bB;
        cipherState.ag = cipherState.bB & ~cipherState.p;
        cipherState.cE = cipherState.aj & cipherState.F;
        // cE is aj & F, so F & ~cE reduces to F & ~aj.
        cipherState.cz = cipherState.F & ~cipherState.cE;
        cipherState.bK = cipherState.cz & ~cipherState.p;
        cipherState.cC = cipherState.p | cipherState.cz;
        cipherState.s = cipherState.bL ^ cipherState.aj;
        cipherState.W = cipherState.aj & cipherState.h;
        cipherState.cw = cipherState.aj ^ cipherState.F;
        cipherState.aR = cipherState.aj & ~cipherState.bH;
        cipherState.aR ^= cipherState.h;
        cipherState.aa = cipherState.aj & ~cipherState.aa;
        cipherState.aa ^= cipherState.L;
        cipherState.cA= cipherState.aj & cipherState.aA;
        cipherState.cA ^= cipherState.h;
        cipherState.cy = cipherState.aj & ~cipherState.F;
        cipherState.cy = cipherState.cy & ~cipherState.p;
        cipherState.bR = cipherState.aj & cipherState.cj;
        cipherState.bR ^= cipherState.bH;
        cipherState.cD = cipherState.aj & cipherState.h;
        cipherState.cD ^= cipherState.bH;
        // bH held h & L until here; cD and bR read it just above, so those steps must stay before
        // this reassignment.
        cipherState.bH = cipherState.M & ~cipherState.E;
        cipherState.bH ^= cipherState.bj;
        cipherState.aS ^= cipherState.bH;
        cipherState.r ^= cipherState.aS;
        // D is final from here. In most of the next steps D selects or clears bits, ab clears
        // bits, and T gates the outcome.
        cipherState.D ^= cipherState.r;
        cipherState.r = cipherState.D & ~cipherState.h;
        cipherState.r ^= cipherState.by;
        cipherState.cA = cipherState.cA & ~cipherState.D;
        cipherState.cA ^= cipherState.s;
        cipherState.s = cipherState.bh & ~cipherState.D;
        cipherState.s ^= cipherState.L;
        cipherState.s = cipherState.s & ~cipherState.ab;
        cipherState.bR = cipherState.bR & ~cipherState.D;
        cipherState.bR ^= cipherState.W;
        cipherState.bL = cipherState.bL | cipherState.D;
        cipherState.bL ^= cipherState.ao;
        cipherState.bL = cipherState.bL & ~cipherState.ab;
        cipherState.ao = cipherState.cD & ~cipherState.D;
        cipherState.ao ^= cipherState.aA;
        cipherState.ao = cipherState.ao & ~cipherState.ab;
        cipherState.aA = cipherState.cj & ~cipherState.D;
        cipherState.aA ^= cipherState.cD;
        cipherState.aA = cipherState.aA & ~cipherState.ab;
        cipherState.aA ^= cipherState.bR;
        cipherState.aA = cipherState.T & ~cipherState.aA;
        cipherState.bR = cipherState.D & ~cipherState.h;
        cipherState.bR ^= cipherState.cj;
        cipherState.cj = cipherState.d & ~cipherState.D;
        cipherState.cj ^= cipherState.aa;
        cipherState.ao ^= cipherState.cj;
        cipherState.ao = cipherState.T & ~cipherState.ao;
        cipherState.cj = cipherState.v & ~cipherState.D;
        cipherState.aa = cipherState.D | cipherState.ba;
        cipherState.aa = cipherState.aa & ~cipherState.ab;
        cipherState.ck = cipherState.ck | cipherState.D;
        cipherState.ck ^= cipherState.af;
        cipherState.ck = cipherState.ab | cipherState.ck;
        cipherState.ck ^= cipherState.r;
        cipherState.aA ^= cipherState.ck;
        // c is written only here in this method.
        cipherState.c ^= cipherState.aA;
        cipherState.aA = cipherState.D & cipherState.B;
        cipherState.aA = cipherState.aA & ~cipherState.ab;
        cipherState.aA ^= cipherState.bR;
        cipherState.aA = cipherState.T & ~cipherState.aA;
        cipherState.bR = cipherState.aR & ~cipherState.D;
        cipherState.bR ^= cipherState.by;
        cipherState.aa ^= cipherState.bR;
        cipherState.ao ^= cipherState.aa;
        // cd is final from here and later combines with G and ay.
        cipherState.cd ^= cipherState.ao;
        cipherState.bh = cipherState.D & ~cipherState.bh;
        cipherState.bh ^= cipherState.aR;
        cipherState.s ^= cipherState.bh;
        cipherState.ba = cipherState.D & ~cipherState.ba;
        cipherState.ba ^= cipherState.by;
        cipherState.bL ^= cipherState.ba;
        cipherState.bL = cipherState.T & ~cipherState.bL;
        cipherState.bL ^= cipherState.s;
        // e is final from here and later pairs with Y and then with A.
        cipherState.e ^= cipherState.bL;
        cipherState.B = cipherState.D & cipherState.B;
        cipherState.B ^= cipherState.d;
        cipherState.B = cipherState.ab | cipherState.B;
        cipherState.B ^= cipherState.cA;
        cipherState.aA ^= cipherState.B;
        // w is final. The next steps form the two-input combinations of cF and w that the o block
        // consumes.
        cipherState.w ^= cipherState.aA;
        cipherState.aA = cipherState.cF | cipherState.w;
        cipherState.B = cipherState.cF ^ cipherState.w;
        cipherState.cA = cipherState.cF & ~cipherState.w;
        // cA is cF & ~w, so cA | w equals cF | w, the same value aA holds.
        cipherState.d = cipherState.cA | cipherState.w;
        cipherState.bL = cipherState.w & ~cipherState.cF;
        // bL is w & ~cF, so w & ~bL equals w & cF, which ba also receives just below.
        cipherState.s = cipherState.w & ~cipherState.bL;
        cipherState.ba = cipherState.w & cipherState.cF;
        cipherState.at ^= cipherState.a;
        cipherState.bk ^= cipherState.at;
        cipherState.bk = cipherState.bn & ~cipherState.bk;
        cipherState.bk ^= cipherState.aQ;
        cipherState.aY ^= cipherState.bk;
        // S is final here; bC and bs are combined with it, and the resulting aY and aQ words feed
        // the next steps.
        cipherState.S ^= cipherState.aY;
        cipherState.aY = cipherState.S & ~cipherState.bC;
        cipherState.bk = cipherState.aY & ~cipherState.bs;
        // Both bk and aY end as S & ~bC & ~bs here; they then diverge as bk and aY absorb
        // different words.
        cipherState.aY = cipherState.aY & ~cipherState.bs;
        cipherState.aQ = cipherState.bC | cipherState.S;
        cipherState.at = cipherState.bs | cipherState.aQ;
        // (bs | aQ) ^ aQ equals bs & ~aQ: where aQ is 1 the result is 1 ^ 1 = 0, and where aQ is 0
        // it is bs.
        cipherState.at ^= cipherState.aQ;
        cipherState.aE ^= cipherState.at;
        cipherState.aE = cipherState.K | cipherState.aE;
        // aQ is bC | S, so aQ & ~bC reduces to S & ~bC.
        cipherState.at = cipherState.aQ & ~cipherState.bC;
        cipherState.at = cipherState.bs | cipherState.at;
        cipherState.aY ^= cipherState.aQ;
        cipherState.aY = cipherState.ae & ~cipherState.aY;
        cipherState.aY ^= cipherState.bC;
        cipherState.cg ^= cipherState.aY;
        cipherState.cg = cipherState.be | cipherState.cg;
        cipherState.aY = cipherState.bC & ~cipherState.S;
        cipherState.aV ^= cipherState.aY;
        cipherState.aV = cipherState.ae & cipherState.aV;
        cipherState.aE ^= cipherState.aV;
        cipherState.aE = cipherState.aE & ~cipherState.be;
        cipherState.aV = cipherState.aY & ~cipherState.bs;
        cipherState.aV = cipherState.aV & ~cipherState.ae;
        cipherState.aV = cipherState.K | cipherState.aV;
        cipherState.aY = cipherState.aY & ~cipherState.bs;
        cipherState.aY ^= cipherState.aQ;
        cipherState.aX ^= cipherState.aY;
        cipherState.aX = cipherState.K | cipherState.aX;
        cipherState.aY = cipherState.S ^ cipherState.bC;
        cipherState.a = cipherState.bs | cipherState.aY;
        cipherState.a ^= cipherState.aQ;
        cipherState.by = cipherState.ae & ~cipherState.a;
        cipherState.bk ^= cipherState.aY;
        cipherState.bk = cipherState.ae | cipherState.bk;
        cipherState.bh = cipherState.S & cipherState.bC;
        cipherState.au ^= cipherState.bh;
        cipherState.au = cipherState.K | cipherState.au;
        cipherState.aR = cipherState.bh & ~cipherState.bs;
        cipherState.aR ^= cipherState.aQ;
        cipherState.aR = cipherState.K | cipherState.aR;
        cipherState.ao = cipherState.bs | cipherState.bh;
        cipherState.ao ^= cipherState.bh;
        cipherState.ch ^= cipherState.ao;
        cipherState.ch = cipherState.K | cipherState.ch;
        cipherState.ao = cipherState.bh & cipherState.ae;
        cipherState.aa = cipherState.bs | cipherState.bh;
        cipherState.aa ^= cipherState.aY;
        cipherState.ao ^= cipherState.aa;
        cipherState.aV ^= cipherState.ao;
        cipherState.ao = cipherState.bC & ~cipherState.bh;
        cipherState.aa = cipherState.bs | cipherState.ao;
        cipherState.aa = cipherState.ae & ~cipherState.aa;
        cipherState.bR = cipherState.bs | cipherState.ao;
        cipherState.bR ^= cipherState.aQ;
        cipherState.aa ^= cipherState.bR;
        cipherState.aR ^= cipherState.aa;
        cipherState.aR = cipherState.aR & ~cipherState.be;
        cipherState.at ^= cipherState.ao;
        cipherState.ca ^= cipherState.at;
        cipherState.au ^= cipherState.ca;
        cipherState.cg ^= cipherState.au;
        // x is final from here. In the next steps x combines with aj, F, p and h, and N gates
        // several results.
        cipherState.x ^= cipherState.cg;
        cipherState.cg = cipherState.bJ ^ cipherState.x;
        cipherState.au = cipherState.p | cipherState.cg;
        cipherState.ca = cipherState.cg & cipherState.p;
        // (cg & p) ^ cg equals cg & ~p. With cg = 1100 and p = 1010 the result is 0100.
        cipherState.ca ^= cipherState.cg;
        cipherState.ca = cipherState.h & ~cipherState.ca;
        cipherState.cg = cipherState.x & ~cipherState.cE;
        cipherState.cg ^= cipherState.bB;
        cipherState.aq ^= cipherState.cg;
        cipherState.aq = cipherState.h & ~cipherState.aq;
        cipherState.ao = cipherState.x & cipherState.cw;
        cipherState.ao ^= cipherState.bB;
        cipherState.ao = cipherState.p | cipherState.ao;
        cipherState.aa = cipherState.x & ~cipherState.bB;
        cipherState.aa ^= cipherState.bx;
        cipherState.au ^= cipherState.aa;
        cipherState.au = cipherState.h & ~cipherState.au;
        cipherState.aa = cipherState.x & cipherState.aj;
        cipherState.ao ^= cipherState.aa;
        cipherState.au ^= cipherState.ao;
        cipherState.au = cipherState.N & cipherState.au;
        cipherState.ao = cipherState.x & ~cipherState.cE;
        cipherState.ao ^= cipherState.bx;
        cipherState.cy ^= cipherState.ao;
        cipherState.aq ^= cipherState.cy;
        cipherState.aq = cipherState.N & cipherState.aq;
        cipherState.cy = cipherState.x & cipherState.aj;
        cipherState.cy ^= cipherState.F;
        cipherState.bK ^= cipherState.cy;
        cipherState.bK = cipherState.h & cipherState.bK;
        cipherState.cy = cipherState.x & ~cipherState.bB;
        cipherState.cy ^= cipherState.bJ;
        cipherState.bK ^= cipherState.cy;
        cipherState.bK = cipherState.N & ~cipherState.bK;
        cipherState.cw = cipherState.x & ~cipherState.cw;
        cipherState.cw ^= cipherState.cE;
        cipherState.ag ^= cipherState.cw;
        cipherState.cw = cipherState.x & cipherState.bB;
        cipherState.cw ^= cipherState.cz;
        cipherState.cC ^= cipherState.cw;
        cipherState.cC = cipherState.h & cipherState.cC;
        // aF finally takes cw, ending the chain it started as p | F in the first block.
        cipherState.aF ^= cipherState.cw;
        cipherState.aD ^= cipherState.aF;
        cipherState.bK ^= cipherState.aD;
        cipherState.bK = cipherState.bK ^ cipherState.bs;
        cipherState.aD = cipherState.x & cipherState.aj;
        cipherState.aD = cipherState.aj ^ cipherState.aD;
        cipherState.aD = cipherState.aD & cipherState.p;
        cipherState.aD = cipherState.h & ~cipherState.aD;
        cipherState.aD = cipherState.ag ^ cipherState.aD;
        cipherState.ag = cipherState.x & ~cipherState.bB;
        cipherState.ag = cipherState.bB ^ cipherState.ag;
        cipherState.cB = cipherState.ag ^ cipherState.cB;
        cipherState.cB = cipherState.h & cipherState.cB;
        cipherState.cB = cipherState.N & ~cipherState.cB;
        cipherState.cB = cipherState.aD ^ cipherState.cB;
        // G is final from here. cB, aD and ag all start as G & ~cd and then take different words
        // from the y steps.
        cipherState.G = cipherState.cB ^ cipherState.G;
        cipherState.cB = cipherState.G & ~cipherState.cd;
        cipherState.aD = cipherState.G & ~cipherState.cd;
        cipherState.ag = cipherState.G & ~cipherState.cd;
        cipherState.bB = cipherState.cd | cipherState.G;
        // (cd | G) ^ G equals cd & ~G.
        cipherState.bB ^= cipherState.G;
        cipherState.aF = cipherState.cd | cipherState.G;
        cipherState.cw = cipherState.x & ~cipherState.aj;
        cipherState.cw ^= cipherState.bJ;
        cipherState.bJ = cipherState.cw ^ cipherState.p;
        cipherState.cC = cipherState.bJ ^ cipherState.cC;
        cipherState.aq = cipherState.cC ^ cipherState.aq;
        // Y is final. The next steps form combinations of Y and e; cE ends equal to cC (e & Y) and
        // ao equal to aq (e | Y).
        cipherState.Y ^= cipherState.aq;
        cipherState.aq = cipherState.e | cipherState.Y;
        cipherState.cC = cipherState.Y & cipherState.e;
        cipherState.bJ = cipherState.Y ^ cipherState.e;
        cipherState.cz = cipherState.e & ~cipherState.Y;
        cipherState.cE = cipherState.e & ~cipherState.cz;
        cipherState.cy = cipherState.Y & ~cipherState.e;
        cipherState.ao = cipherState.e | cipherState.cy;
        cipherState.cw = cipherState.p | cipherState.cw;
        cipherState.cw ^= cipherState.cg;
        cipherState.ca ^= cipherState.cw;
        cipherState.au ^= cipherState.ca;
        // ac is updated here after its many reads in the M block, which all saw the entry value.
        cipherState.ac ^= cipherState.au;
        cipherState.at = cipherState.ae | cipherState.at;
        cipherState.at ^= cipherState.a;
        cipherState.at = cipherState.at & ~cipherState.K;
        cipherState.bh = cipherState.ae | cipherState.bh;
        cipherState.ch ^= cipherState.bh;
        cipherState.ch = cipherState.be | cipherState.ch;
        cipherState.ch ^= cipherState.aV;
        // bn is final from here; the earlier reads of bn saw its entry value. ch is reused at once
        // for bn & ~bE.
        cipherState.bn ^= cipherState.ch;
        cipherState.ch = cipherState.bn & ~cipherState.bE;
        cipherState.aV = cipherState.ch & ~cipherState.l;
        cipherState.aV ^= cipherState.bn;
        cipherState.bh = cipherState.cf | cipherState.aV;
        cipherState.bh ^= cipherState.bn;
        cipherState.bh = cipherState.P | cipherState.bh;
        cipherState.ae = cipherState.ch & ~cipherState.cf;
        // ae and a both start as ch & ~cf and later absorb different words.
        cipherState.a = cipherState.ch & ~cipherState.cf;
        cipherState.cc = cipherState.bn & ~cipherState.cc;
        cipherState.cc ^= cipherState.b;
        cipherState.b = cipherState.bz & cipherState.cc;
        cipherState.au = cipherState.bn | cipherState.ap;
        cipherState.au = cipherState.au & ~cipherState.bz;
        cipherState.au ^= cipherState.cc;
        cipherState.cc = cipherState.bE & ~cipherState.bn;
        cipherState.ca = cipherState.cc & ~cipherState.l;
        cipherState.cw = cipherState.ca & ~cipherState.cf;
        cipherState.ca = cipherState.cf | cipherState.ca;
        cipherState.bA = cipherState.bn | cipherState.bA;
        cipherState.bA ^= cipherState.am;
        cipherState.b ^= cipherState.bA;
        cipherState.bA = cipherState.bE | cipherState.bn;
        cipherState.cg = cipherState.l | cipherState.bA;
        cipherState.bx = cipherState.cf | cipherState.bA;
        cipherState.bx ^= cipherState.bA;
        cipherState.aa = cipherState.bA & ~cipherState.l;
        cipherState.aa ^= cipherState.bE;
        cipherState.a ^= cipherState.aa;
        cipherState.a = cipherState.P | cipherState.a;
        cipherState.aa = cipherState.bA & ~cipherState.l;
        cipherState.bR = cipherState.bA & ~cipherState.l;
        cipherState.aQ = cipherState.bA & ~cipherState.bn;
        cipherState.ck = cipherState.l | cipherState.aQ;
        cipherState.ck ^= cipherState.ch;
        cipherState.r = cipherState.bA & ~cipherState.l;
        cipherState.r = cipherState.cf | cipherState.r;
        cipherState.cm= cipherState.bn & cipherState.cm;
        cipherState.cm = cipherState.bz & ~cipherState.cm;
        cipherState.af = cipherState.bE & cipherState.bn;
        cipherState.cD = cipherState.af & ~cipherState.l;
        cipherState.cD ^= cipherState.bn;
        cipherState.W = cipherState.cf | cipherState.cD;
        cipherState.cD = cipherState.cD & cipherState.cf;
        cipherState.cD ^= cipherState.bn;
        cipherState.cD = cipherState.P | cipherState.cD;
        cipherState.aS = cipherState.bn & ~cipherState.af;
        cipherState.bH = cipherState.l | cipherState.aS;
        cipherState.bH ^= cipherState.bA;
        cipherState.ca ^= cipherState.bH;
        cipherState.bh ^= cipherState.ca;
        cipherState.bR ^= cipherState.aS;
        cipherState.av ^= cipherState.bR;
        cipherState.av = cipherState.av & ~cipherState.P;
        cipherState.av ^= cipherState.bx;
        cipherState.av = cipherState.bi & ~cipherState.av;
        cipherState.cw ^= cipherState.af;
        cipherState.bx = cipherState.af & ~cipherState.l;
        cipherState.bx ^= cipherState.cc;
        cipherState.cc = cipherState.l | cipherState.bn;
        cipherState.cc ^= cipherState.bA;
        cipherState.cc = cipherState.cf & ~cipherState.cc;
        cipherState.cc ^= cipherState.bn;
        cipherState.cc = cipherState.cc & ~cipherState.P;
        cipherState.g = cipherState.g & ~cipherState.bn;
        cipherState.aw = cipherState.bn & cipherState.aw;
        cipherState.aw ^= cipherState.aU;
        cipherState.aw = cipherState.bz & cipherState.aw;
        cipherState.aw ^= cipherState.cu;
        cipherState.aw = cipherState.cf | cipherState.aw;
        cipherState.aw ^= cipherState.b;
        // Q is updated a second time. The next steps, and the A block at the end, read this new
        // value, while the earlier Q-selected block saw the first one.
        cipherState.Q ^= cipherState.aw;
        cipherState.aw = cipherState.Q & ~cipherState.cE;
        cipherState.aw ^= cipherState.Y;
        cipherState.aw = cipherState.bu | cipherState.aw;
        cipherState.b = cipherState.Q & ~cipherState.cy;
        // cu is bE ^ bn, the fourth combination of those two after bE & bn, bE & ~bn and bn & ~bE.
        cipherState.cu = cipherState.bE ^ cipherState.bn;
        cipherState.aU = cipherState.cu & ~cipherState.l;
        cipherState.aU ^= cipherState.af;
        cipherState.W ^= cipherState.aU;
        cipherState.cD ^= cipherState.W;
        cipherState.cg ^= cipherState.cu;
        cipherState.r ^= cipherState.cg;
        cipherState.a ^= cipherState.r;
        cipherState.av ^= cipherState.a;
        // o is final. The next steps mix o with cF, w and their combinations.
        cipherState.o ^= cipherState.av;
        cipherState.av = cipherState.o & cipherState.cF;
        // (o & cF) ^ cF equals cF & ~o.
        cipherState.av ^= cipherState.cF;
        cipherState.a = cipherState.aA ^ cipherState.o;
        cipherState.r = cipherState.o & cipherState.cF;
        cipherState.r ^= cipherState.w;
        cipherState.cg = cipherState.o & cipherState.bL;
        cipherState.W = cipherState.o & ~cipherState.cF;
        // (o & ~cF) ^ cF equals o | cF: where cF is 1 the result is 0 ^ 1 = 1, and where cF is 0
        // it is o.
        cipherState.W ^= cipherState.cF;
        cipherState.aU = cipherState.o & cipherState.w;
        cipherState.aU ^= cipherState.bL;
        cipherState.af = cipherState.o & cipherState.cA;
        cipherState.af ^= cipherState.d;
        cipherState.d = cipherState.o & cipherState.d;
        cipherState.d ^= cipherState.ba;
        cipherState.bA = cipherState.o & ~cipherState.B;
        cipherState.bA ^= cipherState.bL;
        cipherState.bR = cipherState.o & ~cipherState.cF;
        cipherState.bR ^= cipherState.w;
        cipherState.aS = cipherState.o & ~cipherState.cF;
        cipherState.aS ^= cipherState.cA;
        cipherState.ca = cipherState.o & cipherState.B;
        // (o & B) ^ B equals B & ~o.
        cipherState.ca ^= cipherState.B;
        cipherState.bH = cipherState.o & ~cipherState.aA;
        cipherState.bH ^= cipherState.ba;
        cipherState.ba = cipherState.o & cipherState.cF;
        cipherState.ba ^= cipherState.cA;
        cipherState.cA = cipherState.cu & ~cipherState.l;
        cipherState.cA ^= cipherState.ch;
        cipherState.ae ^= cipherState.cA;
        cipherState.ae = cipherState.ae & ~cipherState.P;
        cipherState.ae = cipherState.bi & ~cipherState.ae;
        cipherState.cA = cipherState.cf | cipherState.cu;
        cipherState.cA ^= cipherState.aV;
        cipherState.cA = cipherState.cA & ~cipherState.P;
        cipherState.cA ^= cipherState.cw;
        cipherState.cA = cipherState.bi & cipherState.cA;
        cipherState.cA ^= cipherState.bh;
        cipherState.bb ^= cipherState.cA;
        cipherState.aa = cipherState.cu ^ cipherState.aa;
        cipherState.aa = cipherState.cf | cipherState.aa;
        cipherState.aa ^= cipherState.ck;
        cipherState.cc ^= cipherState.aa;
        cipherState.ae ^= cipherState.cc;
        // K absorbs ae here. The earlier OR-mask reads of K in the S block all saw its entry
        // value.
        cipherState.K ^= cipherState.ae;
        cipherState.cq = cipherState.cq & ~cipherState.bn;
        cipherState.aP = cipherState.bn & cipherState.aP;
        cipherState.aP = cipherState.bz & cipherState.aP;
        cipherState.bp = cipherState.bn & ~cipherState.bp;
        cipherState.bp ^= cipherState.cv;
        cipherState.bp = cipherState.bz & cipherState.bp;
        cipherState.bp ^= cipherState.g;
        cipherState.bp = cipherState.cf | cipherState.bp;
        cipherState.cr = cipherState.bn & cipherState.cr;
        cipherState.cr ^= cipherState.aT;
        cipherState.cr = cipherState.bz & cipherState.cr;
        cipherState.cr ^= cipherState.cq;
        cipherState.cr = cipherState.cf | cipherState.cr;
        cipherState.cr ^= cipherState.au;
        // M is updated a second time and not read again in this method, so this value is only
        // carried forward in the state.
        cipherState.M ^= cipherState.cr;
        cipherState.cr = cipherState.cf | cipherState.bn;
        cipherState.cr ^= cipherState.bx;
        cipherState.cr = cipherState.P | cipherState.cr;
        cipherState.cs = cipherState.bn & ~cipherState.cs;
        cipherState.cs ^= cipherState.ai;
        cipherState.ai = cipherState.l | cipherState.bn;
        cipherState.ai = cipherState.cf | cipherState.ai;
        cipherState.ai ^= cipherState.aQ;
        cipherState.cr ^= cipherState.ai;
        cipherState.cr = cipherState.bi & ~cipherState.cr;
        cipherState.cr ^= cipherState.cD;
        // ay is final. The next steps form combinations of G, ay and cd, which y then selects.
        cipherState.ay ^= cipherState.cr;
        cipherState.cr = cipherState.G | cipherState.ay;
        cipherState.cD = cipherState.cd | cipherState.cr;
        cipherState.cr = cipherState.cd | cipherState.cr;
        // With cr = G | ay, (cd | cr) ^ ay equals (cd | G) & ~ay: where ay is 1 the result is 0,
        // otherwise cd | G.
        cipherState.cr ^= cipherState.ay;
        cipherState.ai = cipherState.ay ^ cipherState.G;
        cipherState.aQ = cipherState.cd | cipherState.ai;
        cipherState.bx = cipherState.ai & ~cipherState.cd;
        cipherState.au = cipherState.ai ^ cipherState.cd;
        cipherState.cq = cipherState.G & ~cipherState.ay;
        // cq is G & ~ay, so G & ~cq reduces to G & ay.
        cipherState.aT = cipherState.G & ~cipherState.cq;
        cipherState.aT = cipherState.cd | cipherState.aT;
        cipherState.aT ^= cipherState.cq;
        cipherState.cB = cipherState.cq ^ cipherState.cB;
        cipherState.bx = cipherState.cq ^ cipherState.bx;
        cipherState.g = cipherState.ay & cipherState.G;
        cipherState.g = cipherState.g ^ cipherState.cd;
        cipherState.cv = cipherState.ay & ~cipherState.G;
        // G | (ay & ~G) equals G | ay.
        cipherState.ae = cipherState.G | cipherState.cv;
        cipherState.aQ = cipherState.ae ^ cipherState.aQ;
        cipherState.ae = cipherState.ae & ~cipherState.cd;
        cipherState.ae = cipherState.ay ^ cipherState.ae;
        cipherState.cc = cipherState.cd | cipherState.cv;
        cipherState.cc = cipherState.ai ^ cipherState.cc;
        cipherState.ai = cipherState.cv & ~cipherState.cd;
        cipherState.ag = cipherState.cv ^ cipherState.ag;
        cipherState.cp = cipherState.bn & ~cipherState.cp;
        cipherState.cp = cipherState.bY ^ cipherState.cp;
        cipherState.cp = cipherState.bz & ~cipherState.cp;
        cipherState.cp = cipherState.cs ^ cipherState.cp;
        cipherState.bp = cipherState.cp ^ cipherState.bp;
        // y is final, replacing the entry value read at the start of the bq chain. Each following
        // step masks a G, ay or cd word with y and usually gates it by aI.
        cipherState.y = cipherState.bp ^ cipherState.y;
        cipherState.cr = cipherState.cr & ~cipherState.y;
        cipherState.cr = cipherState.au ^ cipherState.cr;
        cipherState.bp = cipherState.bB & cipherState.y;
        cipherState.bp ^= cipherState.aF;
        cipherState.bp = cipherState.aI & ~cipherState.bp;
        cipherState.ae = cipherState.y | cipherState.ae;
        cipherState.aD = cipherState.y & ~cipherState.aD;
        cipherState.aD = cipherState.aQ ^ cipherState.aD;
        cipherState.bB = cipherState.bB & cipherState.y;
        cipherState.bB = cipherState.cD ^ cipherState.bB;
        cipherState.bp = cipherState.bB ^ cipherState.bp;
        cipherState.bB = cipherState.cq & ~cipherState.y;
        cipherState.bB = cipherState.cq ^ cipherState.bB;
        cipherState.bB = cipherState.aI & ~cipherState.bB;
        cipherState.bB = cipherState.aD ^ cipherState.bB;
        cipherState.cc = cipherState.y & ~cipherState.cc;
        cipherState.cc = cipherState.au ^ cipherState.cc;
        cipherState.aF = cipherState.y & ~cipherState.aF;
        cipherState.aF = cipherState.bx ^ cipherState.aF;
        cipherState.aF = cipherState.aI & ~cipherState.aF;
        cipherState.aF = cipherState.ae ^ cipherState.aF;
        cipherState.cq = cipherState.y & ~cipherState.cq;
        cipherState.cq = cipherState.ay ^ cipherState.cq;
        cipherState.cq = cipherState.aI & ~cipherState.cq;
        cipherState.cq = cipherState.cr ^ cipherState.cq;
        cipherState.aT ^= cipherState.y;
        cipherState.cr = cipherState.y & ~cipherState.g;
        cipherState.cr = cipherState.ay ^ cipherState.cr;
        cipherState.cr = cipherState.cr & cipherState.aI;
        cipherState.cr = cipherState.aT ^ cipherState.cr;
        cipherState.g = cipherState.y | cipherState.g;
        cipherState.g = cipherState.au ^ cipherState.g;
        cipherState.g = cipherState.aI & ~cipherState.g;
        cipherState.au = cipherState.G | cipherState.y;
        cipherState.ag = cipherState.ag & cipherState.y;
        cipherState.ag ^= cipherState.cB;
        cipherState.ag = cipherState.aI & ~cipherState.ag;
        cipherState.ag ^= cipherState.cc;
        cipherState.cc = cipherState.y & ~cipherState.G;
        cipherState.ai = cipherState.ai & cipherState.y;
        cipherState.ai ^= cipherState.G;
        cipherState.g ^= cipherState.ai;
        cipherState.ai = cipherState.y & ~cipherState.G;
        cipherState.ct = cipherState.bn & cipherState.ct;
        cipherState.ct ^=cipherState.bG;
        cipherState.aP ^=cipherState.ct;
        cipherState.aP = cipherState.aP & ~cipherState.cf;
        cipherState.am = cipherState.bn & ~cipherState.am;
        cipherState.am ^= cipherState.cl;
        cipherState.cm ^= cipherState.am;
        cipherState.aP ^= cipherState.cm;
        // S still holds the value set when the S block began; it is overwritten a few steps later
        // from bE and aW.
        cipherState.aP = cipherState.aP ^ cipherState.S;
        // bs is rebuilt from S only after all earlier readers of its entry value are done.
        cipherState.bs = cipherState.S & ~cipherState.bs;
        cipherState.bs ^= cipherState.aY;
        cipherState.bk ^= cipherState.bs;
        cipherState.at ^=cipherState.bk;
        cipherState.aR ^=cipherState.at;
        // bl is final. The next steps build words from bl, j, bE and al, masked by aL and bi.
        cipherState.bl ^=cipherState.aR;
        cipherState.aR = cipherState.j & ~cipherState.bl;
        cipherState.at = cipherState.bE & cipherState.aR;
        cipherState.bk = cipherState.bl & cipherState.j;
        cipherState.aY = cipherState.bE & cipherState.bk;
        cipherState.aY =cipherState.aR ^ cipherState.aY;
        cipherState.aY =cipherState.al | cipherState.aY;
        cipherState.aR = cipherState.j | cipherState.bl;
        cipherState.aR = cipherState.bE & ~cipherState.aR;
        cipherState.aR = cipherState.aR & cipherState.al;
        cipherState.aR =cipherState.aW ^ cipherState.aR;
        cipherState.aW = cipherState.bl & ~cipherState.j;
        cipherState.S = cipherState.bE & cipherState.aW;
        cipherState.S = cipherState.aW ^ cipherState.S;
        cipherState.S = cipherState.S & cipherState.al;
        cipherState.at =cipherState.aW ^ cipherState.at;
        cipherState.cm = cipherState.al | cipherState.at;
        cipherState.at = cipherState.at & cipherState.al;
        cipherState.aW = cipherState.j | cipherState.aW;
        cipherState.am = cipherState.bE & cipherState.aW;
        cipherState.am ^= cipherState.bk;
        cipherState.at = cipherState.am ^ cipherState.at;
        cipherState.aW =cipherState.aW ^ cipherState.bE;
        cipherState.aW =cipherState.al & cipherState.aW;
        cipherState.aW = cipherState.bM ^ cipherState.aW;
        cipherState.aW = cipherState.aL & ~cipherState.aW;
        cipherState.bM = cipherState.bl & ~cipherState.al;
        cipherState.bM ^=cipherState.bS;
        cipherState.bM = cipherState.aL & ~cipherState.bM;
        cipherState.bM =cipherState.at ^ cipherState.bM;
        cipherState.bM = cipherState.bM & ~cipherState.bi;
        cipherState.at =cipherState.bl ^ cipherState.j;
        cipherState.bO =cipherState.at ^ cipherState.bO;
        cipherState.bO = cipherState.aL & cipherState.bO;
        cipherState.bO =cipherState.aR ^ cipherState.bO;
        cipherState.aR = cipherState.bE & ~cipherState.at;
        cipherState.aR =cipherState.j ^ cipherState.aR;
        cipherState.bS = cipherState.al | cipherState.aR;
        cipherState.aR = cipherState.al | cipherState.aR;
        cipherState.am = cipherState.bE & ~cipherState.at;
        cipherState.am =cipherState.bl ^ cipherState.am;
        cipherState.aR =cipherState.am ^ cipherState.aR;
        cipherState.aR = cipherState.aL & ~cipherState.aR;
        cipherState.aR = cipherState.cm ^ cipherState.aR;
        cipherState.aR = cipherState.aR & ~cipherState.bi;
        cipherState.cm = cipherState.bE & ~cipherState.at;
        cipherState.cm = cipherState.al | cipherState.cm;
        cipherState.bk = cipherState.bE & ~cipherState.bl;
        cipherState.bk =cipherState.at ^ cipherState.bk;
        cipherState.bk =cipherState.bk ^ cipherState.al;
        cipherState.bI =cipherState.bl ^ cipherState.bI;
        cipherState.aY =cipherState.bI ^ cipherState.aY;
        cipherState.t =cipherState.aY ^ cipherState.t;
        cipherState.aR =cipherState.t ^ cipherState.aR;
        // E is updated only now, after every M-block step has read its entry value; r, formed from
        // o, cF and w, is then cleared where E is set.
        cipherState.E =cipherState.aR ^ cipherState.E;
        cipherState.r = cipherState.r & ~cipherState.E;
        cipherState.aR = cipherState.aL & cipherState.bI;
        cipherState.aR =cipherState.bk ^ cipherState.aR;
        cipherState.bM =cipherState.aR ^ cipherState.bM;
        // O takes bM after O's entry value was used in the first chain. The next steps form
        // combinations of O, y and G.
        cipherState.O =cipherState.bM ^ cipherState.O;
        cipherState.bM =cipherState.O ^ cipherState.y;
        cipherState.aR =cipherState.G | cipherState.O;
        cipherState.aR =cipherState.bM ^ cipherState.aR;
        cipherState.bk =cipherState.O & ~cipherState.y;
        cipherState.t =cipherState.bk & ~cipherState.G;
        cipherState.aY =cipherState.bk & ~cipherState.G;
        cipherState.cl =cipherState.y | cipherState.bk;
        cipherState.ct =cipherState.cl & ~cipherState.G;
        cipherState.bG =cipherState.cl & ~cipherState.G;
        cipherState.bG =cipherState.y ^ cipherState.bG;
        cipherState.ai =cipherState.bk ^ cipherState.ai;
        cipherState.cB = cipherState.bk & ~cipherState.G;
        cipherState.cB =cipherState.y ^ cipherState.cB;
        cipherState.aT =cipherState.O | cipherState.y;
        cipherState.au =cipherState.aT ^ cipherState.au;
        cipherState.aT =cipherState.O & ~cipherState.G;
        cipherState.ae =cipherState.y & ~cipherState.O;
        cipherState.aY =cipherState.ae ^ cipherState.aY;
        cipherState.bx =cipherState.y & ~cipherState.ae;
        cipherState.ct =cipherState.bx ^ cipherState.ct;
        cipherState.aD =cipherState.G | cipherState.bx;
        cipherState.aD =cipherState.ae ^ cipherState.aD;
        cipherState.cD =cipherState.ae & ~cipherState.G;
        cipherState.cD =cipherState.cl ^ cipherState.cD;
        cipherState.cl =cipherState.ae ^ cipherState.G;
        cipherState.aQ =cipherState.O & ~cipherState.G;
        cipherState.aQ =cipherState.O ^ cipherState.aQ;
        cipherState.cp =cipherState.O & cipherState.y;
        cipherState.cp = cipherState.cp & ~cipherState.G;
        cipherState.cp =cipherState.bx ^ cipherState.cp;
        cipherState.bS =cipherState.bI ^ cipherState.bS;
        cipherState.bS = cipherState.aL & cipherState.bS;
        cipherState.cm =cipherState.bI ^ cipherState.cm;
        cipherState.bS =cipherState.cm ^ cipherState.bS;
        cipherState.bS =cipherState.bS | cipherState.bi;
        cipherState.bS = cipherState.bO ^ cipherState.bS;
        // m is written only here in this method.
        cipherState.m = cipherState.bS ^ cipherState.m;
        cipherState.bS = cipherState.bE & cipherState.bl;
        cipherState.bS =cipherState.at ^ cipherState.bS;
        cipherState.at =cipherState.al & cipherState.bS;
        cipherState.at =cipherState.bI ^ cipherState.at;
        cipherState.aW = cipherState.at ^ cipherState.aW;
        cipherState.bS =cipherState.al & ~cipherState.bS;
        cipherState.bS =cipherState.am ^ cipherState.bS;
        cipherState.bS = cipherState.aL & cipherState.bS;
        cipherState.bS = cipherState.S ^ cipherState.bS;
        cipherState.bS =cipherState.bi | cipherState.bS;
        cipherState.bS=cipherState.aW ^ cipherState.bS;
        // A is final. The remaining steps form words from A and the e, Y combinations, mostly
        // gated by the new Q and masked by bu.
        cipherState.A =cipherState.bS ^ cipherState.A;
        cipherState.bS =cipherState.A & cipherState.e;
        // (A & e) ^ e equals e & ~A. With A = 1100 and e = 1010 the result is 0010.
        cipherState.bS =cipherState.e ^ cipherState.bS;
        cipherState.bS =cipherState.Q & ~cipherState.bS;
        cipherState.aW =cipherState.A & cipherState.cy;
        cipherState.aW =cipherState.e ^ cipherState.aW;
        cipherState.S =cipherState.Q & ~cipherState.aW;
        cipherState.aW =cipherState.Q & ~cipherState.aW;
        cipherState.am =cipherState.e ^ cipherState.A;
        cipherState.am =cipherState.Q & ~cipherState.am;
        cipherState.at =cipherState.A & cipherState.bJ;
        // (A & bJ) ^ bJ equals bJ & ~A, with bJ still holding Y ^ e.
        cipherState.at =cipherState.bJ ^ cipherState.at;
        cipherState.bI =cipherState.Q & ~cipherState.A;
        cipherState.bO =cipherState.A & cipherState.e;
        cipherState.bO =cipherState.cE ^ cipherState.bO;
        cipherState.bO =cipherState.Q & ~cipherState.bO;
        cipherState.cm =cipherState.A & ~cipherState.cy;
        cipherState.cm =cipherState.cz ^ cipherState.cm;
        cipherState.bI =cipherState.cm ^ cipherState.bI;
        cipherState.bS =cipherState.cm ^ cipherState.bS;
        cipherState.bS =cipherState.bS & ~cipherState.bu;
        cipherState.cm =cipherState.A & ~cipherState.e;
        cipherState.cm =cipherState.cz ^ cipherState.cm;
        cipherState.cm =cipherState.Q & cipherState.cm;
        cipherState.bx =cipherState.A & cipherState.cz;
        // (A & cz) ^ cz equals cz & ~A, with cz still holding e & ~Y.
        cipherState.bx =cipherState.cz ^ cipherState.bx;
        cipherState.cs =cipherState.A & ~cipherState.cz;
        cipherState.cs =cipherState.Y ^ cipherState.cs;
        cipherState.am =cipherState.cs ^ cipherState.am;
        cipherState.am = cipherState.am & ~cipherState.bu;
        cipherState.aq = cipherState.A & ~cipherState.aq;
        cipherState.aq =cipherState.aq & ~cipherState.Q;
        cipherState.aq =cipherState.bu | cipherState.aq;
        cipherState.aq =cipherState.bI ^ cipherState.aq;
        cipherState.bI =cipherState.A & cipherState.Y;
        cipherState.bI =cipherState.cE ^ cipherState.bI;
        cipherState.bI =cipherState.Q & ~cipherState.bI;
        cipherState.cs =cipherState.A & cipherState.e;
        cipherState.cs =cipherState.Q & ~cipherState.cs;
        cipherState.cs =cipherState.at ^ cipherState.cs;
        cipherState.cs = cipherState.cs & ~cipherState.bu;
        cipherState.cv =cipherState.A & ~cipherState.cz;
        cipherState.cv =cipherState.e ^ cipherState.cv;
        cipherState.b =cipherState.cv ^ cipherState.b;
        // The method ends here, so the words written in this last block remain in the state
        // exactly as computed.
        cipherState.aw =cipherState.b ^ cipherState.aw;

    }
}
