#!/usr/bin/env python3
"""Resource generator: python3 gen_res.py ROOT [--dry]

Scans the Java under ROOT/src/main/java and ROOT/stubs/java for references to the app's R
(me.dorbevo.talk.android.phone.R) and writes into ROOT/src/main/res every resource that is referenced
and not defined yet, in its plainest working form:
  ids        -> values/ids_gen.xml
  layouts    -> layout/<name>.xml holding one view per id the code looks up in it, typed as the code casts
                (files start with GEN_MARK; only those are ever rewritten or removed); the controls in them
                show drawable/control_placeholder.xml (rewritten on every run)
  drawable / mipmap -> solid-colour placeholder PNGs, colour from the name (tagged with a PNG tEXt comment
                "placeholder (gen_res.py)"; only tagged PNGs are rewritten)
  color, string, style, dimen, array, attr, styleable -> values/*_gen.xml (rewritten on every run)
  anim, raw, xml, menu -> small files (written once, never rewritten)
Resources the project already has (hand-written files in res, and the AARs' res in target/aar) are never
overwritten nor duplicated. --dry prints a summary and writes nothing.
"""
import os, re, sys, zlib, struct, hashlib
from xml.sax.saxutils import escape

APP_PKG = 'me.dorbevo.talk.android.phone'
OTHER_R_PKGS = {'com.BRIMELOR', 'com.tt', 'com.google.android.gms.appindexing', 'com.tencent.bugly.nativecrashreport'}
GEN_MARK = '<!-- generated from the code\'s lookups -->'
DEBUG = bool(os.environ.get('GEN_RES_DEBUG'))

# ---------------------------------------------------------------- java text helpers

def strip_comments(src):
    """Blanks comments and the contents of string/char literals (keeps offsets and line count)."""
    out = []
    i, n = 0, len(src)
    while i < n:
        c = src[i]
        if c == '/' and i + 1 < n and src[i + 1] == '/':
            j = src.find('\n', i)
            j = n if j < 0 else j
            out.append(' ' * (j - i)); i = j
        elif c == '/' and i + 1 < n and src[i + 1] == '*':
            j = src.find('*/', i + 2)
            j = n if j < 0 else j + 2
            out.append(re.sub(r'[^\n]', ' ', src[i:j])); i = j
        elif c == '"' or c == "'":
            j = i + 1
            while j < n and src[j] != c:
                if src[j] == '\\': j += 1
                elif src[j] == '\n': break
                j += 1
            out.append(c + ' ' * (min(j, n) - i - 1) + (c if j < n else '')); i = j + 1
        else:
            out.append(c); i += 1
    return ''.join(out)


def match_brace(text, open_pos):
    depth = 0
    for k in range(open_pos, len(text)):
        ch = text[k]
        if ch == '{': depth += 1
        elif ch == '}':
            depth -= 1
            if depth == 0: return k
    return len(text)


def statement_at(text, pos):
    """The statement around pos: from the previous ; { } to the next ;"""
    s = max(text.rfind(';', 0, pos), text.rfind('{', 0, pos), text.rfind('}', 0, pos)) + 1
    e = text.find(';', pos)
    return s, (len(text) if e < 0 else e)


class JFile:
    def __init__(self, path, rel):
        self.path = path
        self.raw = open(path, encoding='utf-8', errors='replace').read()
        self.text = strip_comments(self.raw)
        m = re.search(r'^\s*package\s+([\w.]+)\s*;', self.text, re.M)
        self.pkg = m.group(1) if m else ''
        self.imports = {}
        self.wild = []
        for m in re.finditer(r'^\s*import\s+(static\s+)?([\w.]+?)(\.\*)?\s*;', self.text, re.M):
            if m.group(1): continue
            if m.group(3): self.wild.append(m.group(2))
            else: self.imports[m.group(2).rsplit('.', 1)[-1]] = m.group(2)
        self.name = os.path.basename(path)[:-5]
        # which R the unqualified "R" is
        r_imp = self.imports.get('R')
        if r_imp: self.r_is_app = (r_imp == APP_PKG + '.R')
        else: self.r_is_app = self.pkg not in OTHER_R_PKGS
        # named classes and their spans
        self.classes = []  # (name, start, end, body_open)
        for m in re.finditer(r'\b(class|interface|enum)\s+(\w+)[^{;]*\{', self.text):
            o = m.end() - 1
            self.classes.append((m.group(2), m.start(), match_brace(self.text, o), o))
        self.refs = []  # (type, name, pos)
        pat = r'(?<![\w.])R\.(\w+)\.(\w+)' if self.r_is_app else r'(?!x)x'
        for m in re.finditer(pat, self.text):
            self.refs.append((m.group(1), m.group(2), m.start()))
        for m in re.finditer(re.escape(APP_PKG) + r'\.R\.(\w+)\.(\w+)', self.text):
            self.refs.append((m.group(1), m.group(2), m.start()))

    def class_at(self, pos):
        best = None
        for c in self.classes:
            if c[3] <= pos <= c[2] and (best is None or c[3] > best[3]): best = c
        return best

    def top_class(self):
        for c in self.classes:
            if c[0] == self.name: return c
        return self.classes[0] if self.classes else None

# ---------------------------------------------------------------- type resolution

WIDGET_SIMPLE_PKGS = ('android.widget.', 'android.webkit.', 'android.view.')
ABSTRACT_FRAMEWORK = {'AbsListView': 'ListView', 'AdapterView': 'ListView', 'AbsSpinner': 'Spinner',
                      'CompoundButton': 'CheckBox', 'ViewGroup': 'LinearLayout', 'AbsSeekBar': 'SeekBar',
                      'AdapterViewAnimator': 'ViewFlipper', 'ViewAnimator': 'ViewFlipper'}
FRAMEWORK_WIDGETS = set('''View ViewGroup SurfaceView TextureView ViewStub WebView TextView EditText Button ImageView
ImageButton CheckBox RadioButton RadioGroup ToggleButton Switch CheckedTextView LinearLayout RelativeLayout FrameLayout
TableLayout TableRow GridLayout ScrollView HorizontalScrollView ListView GridView ExpandableListView Spinner SeekBar
RatingBar ProgressBar VideoView ViewFlipper ViewSwitcher ImageSwitcher TextSwitcher TabHost TabWidget AutoCompleteTextView
MultiAutoCompleteTextView Chronometer DatePicker TimePicker NumberPicker Gallery SlidingDrawer QuickContactBadge
CalendarView Toolbar Space MediaController ZoomControls SearchView StackView AnalogClock DigitalClock TextClock
'''.split())
LIST_LIKE = re.compile(r'(ListView|GridView|RecyclerView|ViewPager|WebView|ExpandableListView|StackView|Gallery|'
                       r'VideoView|SurfaceView|TextureView|PullToRefresh\w*|\w*RefreshLayout|\w*Refresh\w*View|\w*ListView\w*)$')
# pull-to-refresh views (SwipeRefreshLayout and the like): each holds one list
REFRESH = re.compile(r'Refresh\w*View$|RefreshLayout$')
VIEWGROUPS = re.compile(r'(Layout|RadioGroup|ScrollView|TableRow|ViewFlipper|ViewSwitcher|ViewPager|\w*Group)$')


class Resolver:
    def __init__(self, files):
        self.by_name = {(x.pkg, x.name): x for x in files}
        self.known = {}  # fqn -> 'abstract'|'interface'|'class'
        for f in files:
            for (nm, s, e, o) in f.classes:
                head = f.text[max(0, s - 80):o]
                kind = 'interface' if re.search(r'\binterface\s+' + nm + r'\b', head) else \
                    ('abstract' if re.search(r'\babstract\b[\w\s]*\bclass\s+' + nm + r'\b', head) else 'class')
                outer = f.class_at(s - 1) if s > 0 else None
                fq = f.pkg + '.' + nm if nm == f.name or outer is None else f.pkg + '.' + f.name + '.' + nm
                self.known.setdefault(fq, kind)
                self.known.setdefault(f.pkg + '.' + nm, kind)

    def resolve(self, f, t):
        """FQN (or simple framework name) to write as the element name, or 'View'."""
        r = self._resolve(f, t)
        if r == 'View' and f.name.endswith('$$ViewBinder'):
            # a binder's types may be imported only by the screen class it binds
            owner = self.by_name.get((f.pkg, f.name.replace('$$ViewBinder', '').split('$')[0]))
            if owner is not None and owner is not f:
                r = self._resolve(owner, t)
        return r

    def _resolve(self, f, t):
        t = re.sub(r'<.*>', '', t).replace('[]', '').strip()
        if not t or not re.match(r'^[A-Za-z_][\w.]*$', t): return 'View'
        if '.' in t and t[0].islower(): fq = t
        else:
            head = t.split('.')[0]
            if head in f.imports: fq = f.imports[head] + t[len(head):]
            elif (f.pkg + '.' + head) in self.known: fq = f.pkg + '.' + t
            elif head in FRAMEWORK_WIDGETS: fq = 'android.widget.' + t if head not in ('View', 'ViewGroup', 'SurfaceView',
                                                                                      'TextureView', 'ViewStub') else 'android.view.' + t
            else:
                fq = None
                for w in f.wild:
                    if (w + '.' + head) in self.known: fq = w + '.' + t
                if fq is None:
                    return 'View'
        simple = fq.rsplit('.', 1)[-1]
        for p in WIDGET_SIMPLE_PKGS:
            if fq.startswith(p) and '.' not in fq[len(p):]:
                return ABSTRACT_FRAMEWORK.get(simple, simple)
        if self.known.get(fq) in ('abstract', 'interface'): return 'View'
        if '.' in fq[fq.rfind('.', 0, fq.rfind('.')) + 1:] and fq.split('.')[-2][0].isupper():
            # nested class: LayoutInflater needs Outer$Inner
            parts = fq.split('.')
            k = next(i for i, p in enumerate(parts) if p[0].isupper())
            fq = '.'.join(parts[:k + 1]) + '$' + '$'.join(parts[k + 1:])
        if not (fq.startswith('android.') or fq.startswith('com.') or fq.startswith('me.') or fq.startswith('cn.')
                or fq.startswith('net.') or fq.startswith('org.') or fq.startswith('tv.') or fq.startswith('chihane.')):
            return 'View'
        if fq.startswith('java.'): return 'View'
        return fq

# ---------------------------------------------------------------- existing resources

VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'string-array': 'array',
              'integer-array': 'array', 'array': 'array', 'declare-styleable': 'styleable', 'attr': 'attr',
              'bool': 'bool', 'integer': 'integer', 'plurals': 'plurals', 'drawable': 'drawable', 'fraction': 'fraction'}


def scan_res_dir(resdir, defined, skip_generated):
    if not os.path.isdir(resdir): return
    for d in os.listdir(resdir):
        dp = os.path.join(resdir, d)
        if not os.path.isdir(dp): continue
        rtype = d.split('-')[0]
        for fn in os.listdir(dp):
            p = os.path.join(dp, fn)
            if fn.startswith('.'): continue
            if rtype == 'values':
                if skip_generated and fn.endswith('_gen.xml'): continue
                txt = open(p, encoding='utf-8', errors='replace').read()
                txt = re.sub(r'<!--.*?-->', '', txt, flags=re.S)
                for m in re.finditer(r'<([\w-]+)\s[^>]*?name="([^"]+)"[^>]*?>', txt):
                    tag, nm = m.group(1), m.group(2)
                    if tag == 'item':
                        tm = re.search(r'type="(\w+)"', m.group(0))
                        if tm: defined.add((tm.group(1), nm.replace('.', '_')))
                        continue
                    if tag in VALUE_TAGS:
                        defined.add((VALUE_TAGS[tag], nm.replace('.', '_')))
            else:
                base = fn.split('.')[0]
                if skip_generated and rtype == 'layout' and fn.endswith('.xml'):
                    head = open(p, encoding='utf-8', errors='replace').read(300)
                    if GEN_MARK in head: continue
                if skip_generated and fn.endswith('.png') and is_generated_png(p): continue
                defined.add((rtype, base))
                if fn.endswith('.xml'):
                    txt = open(p, encoding='utf-8', errors='replace').read()
                    for m in re.finditer(r'@\+id/(\w+)', txt): defined.add(('id', m.group(1)))

# ---------------------------------------------------------------- per-unit analysis

INFLATE_RE = re.compile(r'\binflate\s*\(')


class Layouts:
    def __init__(self):
        self.views = {}     # layout -> {id: [type, parent_id, clickonly]}
        self.order = {}     # layout -> [ids]
        self.root = {}      # layout -> root type override
        self.text_set = {}  # id -> bool  (code sets text)
        self.content = set()  # layouts that are a screen's / dialog's whole content
        self.clicked = set()  # ids the code gives a click or touch listener
        self.filled = set()   # ids of groups the code adds views to
        self.popup = {}       # layouts shown in a popup window or dialog -> 'wrap' (a WRAP_CONTENT popup) or 'fill'
        self.vis = {}         # (layout, id) -> per unit that looks it up, what its code does to its visibility:
                              # {'show'}, {'hide'}, {'show', 'hide'} or {'untouched'}

    def add(self, layout, vid, typ, parent=None, clickonly=False):
        d = self.views.setdefault(layout, {})
        o = self.order.setdefault(layout, [])
        if vid not in d:
            d[vid] = [typ, parent, clickonly]; o.append(vid)
        else:
            cur = d[vid]
            if (cur[0] == 'View' or cur[2]) and typ != 'View' and not clickonly:
                cur[0] = typ; cur[2] = False
            elif cur[0] == 'View' and typ != 'View':
                cur[0] = typ
            elif cur[0] == 'View' and typ == 'View' and clickonly:
                cur[2] = True
            if parent and not cur[1]: cur[1] = parent


CAST = r'(?:(?<![\w)\]])\(\s*((?:[a-z]\w*\.)*[A-Z]\w*(?:\.[A-Z]\w*)*(?:<[\w.,\s<>?]*>)?(?:\[\])?)\s*\)\s*)'


def vis_kind(arg):
    """'show' for a setVisibility(View.VISIBLE) argument, else 'hide' (GONE, INVISIBLE, or a value)."""
    return 'show' if re.fullmatch(r'\s*(View\.)?VISIBLE\s*', arg) else 'hide'


def analyze(files, resolver, L):
    """files: JFiles of the project. Fills L with layout contents."""
    by_name = {}
    for f in files: by_name.setdefault((f.pkg, f.name), f)
    # unit = the main source file + binders + AA subclass
    units = {}
    for f in files:
        base = f.name
        if base.endswith('$$ViewBinder'): base = base[:-len('$$ViewBinder')]
        base = base.split('$')[0]
        if base.endswith('_') and (f.pkg, base[:-1]) in by_name: base = base[:-1]
        units.setdefault((f.pkg, base), []).append(f)
    # subclass map for self lookups in bases without layouts
    extends = {}
    for f in files:
        tc = f.top_class()
        if not tc: continue
        m = re.search(r'\bclass\s+' + re.escape(tc[0]) + r'\s*(?:<[^{]*?>)?\s+extends\s+([\w.]+)', f.text[tc[1]:tc[3] + 1])
        if m:
            sup = m.group(1).split('.')[-1]
            extends.setdefault(sup, []).append(f.name.rstrip('_') if f.name.endswith('_') else f.name)
    unit_info = {}
    for key, ufiles in units.items():
        unit_info[key] = unit_layouts(key, ufiles, resolver, L)
    # second pass: self lookups of units with no content layout go to subclasses' content layouts
    for key, info in unit_info.items():
        pending = info['pending_self']
        if not pending: continue
        targets = []
        todo = list(extends.get(key[1], []))
        seen = set()
        while todo:
            sub = todo.pop()
            if sub in seen: continue
            seen.add(sub)
            for k2, i2 in unit_info.items():
                if k2[1] == sub:
                    if i2['content']: targets += i2['content']
                    else: todo += extends.get(sub, [])
        if not targets: targets = info['all_layouts']
        if DEBUG: print('SELF', key[1], len(pending), 'ids ->', sorted(set(targets)))
        for lay in set(targets):
            for (vid, typ, parent, click) in pending:
                L.add(lay, vid, typ, parent, click)
                L.vis.setdefault((lay, vid), []).append(info['vis'].get(vid, {'untouched'}))


def unit_layouts(key, ufiles, resolver, L):
    content = []          # content layouts of the unit's top class
    inner_content = {}    # inner class name -> layouts
    item_layouts = []     # inflated, not content
    all_layouts = []
    lookups = []          # (file, pos, id, type, receiver, clickonly, context)
    var_layouts = []      # (file, pos, var, layout)
    var_from_id = []      # (file, pos, var, parent_id)
    field_types = {}      # field name -> type (raw)
    bind_fields = {}      # field name -> id
    text_names = set()    # names with .setText(
    click_names = set()   # names with .setOnClickListener( or .setOnTouchListener(
    fill_names = set()    # names with .addView( or .removeAllViews(
    vis_names = {}        # name -> {'show', 'hide'} from its .setVisibility( calls
    vis = {}              # id -> the same, for findViewById(R.id.x).setVisibility( and the names below
    holder_made = {}      # holder class -> layouts inflated right into its constructor
    for f in sorted(ufiles, key=lambda x: '$' in x.name):
        t = f.text
        for m in re.finditer(r'([\w.]+)\s*\.\s*setText\s*\(', t): text_names.add(m.group(1).split('.')[-1])
        for m in re.finditer(r'([\w.]+)\s*\.\s*setOn(?:\w*Click|Touch)Listener\s*\(', t): click_names.add(m.group(1).split('.')[-1])
        for m in re.finditer(r'([\w.]+)\s*\.\s*(?:addView|removeAllViews)\s*\(', t): fill_names.add(m.group(1).split('.')[-1])
        for m in re.finditer(r'([\w.]+)\s*\.\s*setVisibility\s*\(([^;]*)\)\s*;', t):
            vis_names.setdefault(m.group(1).split('.')[-1], set()).add(vis_kind(m.group(2)))
        for m in re.finditer(r'@On(?:Click|LongClick|Touch)\s*\(([^)]*)\)', t):
            for i in re.findall(r'R\.id\.(\w+)', m.group(1)): L.clicked.add(i)
        # the ids an onClick(View) method dispatches on (case R.id.x:)
        for m in re.finditer(r'void\s+\w*[Cc]lick\w*\s*\(\s*(?:final\s+)?View\s+\w+\s*\)\s*\{', t):
            L.clicked.update(re.findall(r'\bcase\s+R\.id\.(\w+)\s*:', t[m.end():match_brace(t, m.end() - 1)]))
        for m in re.finditer(r'(?<![\w.])([A-Z][\w.]*(?:<[\w.,\s<>?]*>)?(?:\[\])?)\s+(\w+)\s*[;=,)]', t):
            field_types.setdefault(m.group(2), m.group(1))
    for f in ufiles:
        t = f.text
        # methods onCreateView spans
        ocv = []
        for m in re.finditer(r'\bonCreateView\s*\([^)]*\)\s*(?:throws[\w\s,.]*)?\{', t):
            ocv.append((m.end() - 1, match_brace(t, m.end() - 1)))
        for (rtype, name, pos) in f.refs:
            if rtype != 'layout': continue
            s, e = statement_at(t, pos)
            st = t[s:e]
            rel = pos - s
            cls = f.class_at(pos)
            is_top = cls is None or cls[0] == f.name or cls[0] == f.name.rstrip('_') or \
                (f.name.endswith('_') and cls[0] == f.name)
            all_layouts.append(name)
            before = st[:rel]
            kind = 'item'
            mvar = re.match(r'\s*(?:final\s+)?(?:[\w.<>\[\]]+\s+)?([\w.]+)\s*=\s*' + CAST + r'?', st)
            cast = re.search(CAST + r'\(?\s*[\w.()]*?(?:inflate|View\.inflate)\s*\(', before)
            if re.search(r'setContentView\s*\(\s*$', before):
                recv = re.search(r'([\w.]+)\s*\.\s*setContentView\s*\(\s*$', before)
                if recv and recv.group(1) not in ('this', 'super'):
                    var_layouts.append((f, pos, recv.group(1).split('.')[-1], name)); kind = 'item'
                else: kind = 'content'
            elif re.search(r'@E(Activity|Fragment|ViewGroup)\s*\(\s*(value\s*=\s*)?$', before) or \
                    re.search(r'@E\w+\s*\(\s*(value\s*=\s*)?$', before):
                kind = 'content'
            elif INFLATE_RE.search(before):
                hn = re.search(r'new\s+(\w+)\s*\([^;]*?inflate\s*\([^;]*$', before)
                if hn: holder_made.setdefault(hn.group(1), []).append(name)
                if cast: L.root[name] = resolver.resolve(f, cast.group(1))
                if re.match(r'\s*return\b', st) or any(a < pos < b for a, b in ocv):
                    kind = 'content'
                if re.search(r',\s*this\s*(,\s*true\s*)?\)', st[rel:]) and not mvar:
                    kind = 'content'
                if mvar:
                    var_layouts.append((f, pos, mvar.group(1).split('.')[-1], name))
                if kind == 'content' and not is_top and cls:
                    inner_content.setdefault(cls[0], []).append(name); kind = 'inner'
            elif re.match(r'\s*return\s*$', before):
                kind = 'content' if is_top else 'inner'
                if kind == 'inner' and cls: inner_content.setdefault(cls[0], []).append(name)
            elif re.search(r'setDropDownViewResource\s*\(\s*$', before):
                L.root.setdefault(name, 'TextView'); kind = 'adapter'
            elif re.search(r'new\s+ArrayAdapter\b', st):
                mid = re.search(r'R\.layout\.' + name + r'\s*,\s*R\.id\.(\w+)', st)
                if mid: L.add(name, mid.group(1), 'TextView')
                else: L.root.setdefault(name, 'TextView')
                kind = 'adapter'
            if kind == 'content':
                L.content.add(name)
                if is_top: content.append(name)
            elif kind == 'item':
                item_layouts.append(name)
        # ---- lookups
        for (rtype, vid, pos) in f.refs:
            if rtype != 'id': continue
            s, e = statement_at(t, pos)
            st = t[s:e]
            rel = pos - s
            before = st[:rel]
            cls = f.class_at(pos)
            ctx = cls[0] if cls else f.name
            # @Bind / @OnClick etc. (annotation: statement begins before annotation)
            am = re.search(r'@(\w+)\s*\(\s*(?:value\s*=\s*)?\{?[\sR.\w,]*$', before)
            if am and am.group(1) in ('Bind', 'BindView', 'ViewById', 'InjectView'):
                decl = re.search(r'\)\s*((?:(?:public|private|protected|static|final|transient|volatile|@\w+(?:\([^)]*\))?)\s+)*)'
                                 r'([\w.]+(?:<[\w.,\s<>?]*>)?(?:\[\])?)\s+(\w+)\s*$', st[rel:])
                typ = 'View'
                if decl:
                    raw = decl.group(2)
                    gm = re.match(r'(?:java\.util\.)?List<\s*([\w.]+)\s*>', raw)
                    raw = gm.group(1) if gm else raw.replace('[]', '')
                    typ = resolver.resolve(f, raw)
                    bind_fields[decl.group(3)] = vid
                lookups.append((f, pos, vid, typ, '@bind', False, ctx))
                continue
            if am and am.group(1).startswith('On'):
                ann = am.group(1)
                typ = {'OnItemClick': 'ListView', 'OnItemLongClick': 'ListView', 'OnItemSelected': 'Spinner',
                       'OnCheckedChanged': 'CheckBox', 'OnEditorAction': 'EditText', 'OnTextChanged': 'EditText',
                       'OnFocusChange': 'EditText'}.get(ann, 'View')
                lookups.append((f, pos, vid, typ, '@bind', typ == 'View', ctx))
                continue
            after = st[rel:]
            fm = re.search(r'(?:([\w.]+(?:\(\))?)\s*\.\s*)?(findViewById|findRequiredView|findOptionalView|findById|getView)'
                           r'\s*\(\s*(?:[\w.]+\s*,\s*)?$', before)
            if fm:
                recv = fm.group(1) or ''
                if fm.group(2) in ('findRequiredView', 'findOptionalView'): recv = '@binder'
                if fm.group(2) == 'findById':
                    a = re.search(r'findById\s*\(\s*([\w.]+)\s*,\s*$', before)
                    recv = a.group(1) if a else ''
                if fm.group(2) == 'getView' and recv: recv = '@helper'
                prefix = before[:fm.start()]
                click = False
                cm = re.search(CAST + r'\(?\s*$', prefix)
                typ = None
                if cm: typ = cm.group(1)
                else:
                    dm = re.match(r'\s*(?:final\s+)?([\w.]+(?:<[^=]*>)?)\s+(\w+)\s*=\s*$', prefix)
                    am2 = re.match(r'\s*([\w.]+)\s*=\s*$', prefix)
                    vname = None
                    if dm:
                        typ = dm.group(1); vname = dm.group(2)
                    elif am2:
                        vname = am2.group(1).split('.')[-1]
                        typ = field_types.get(vname)
                    if (typ in (None, 'View')) and vname and re.search(
                            r'\b' + vname + r'\s*\.\s*setOn\w*ClickListener', t):
                        click = True
                if re.match(r'R\.id\.\w+\s*\)\s*\)?\s*\.\s*setOn(?:\w*Click|Touch)Listener', st[rel:]):
                    L.clicked.add(vid)
                vm = re.match(r'R\.id\.\w+\s*\)\s*\)?\s*\.\s*setVisibility\s*\((.*)\)\s*$', st[rel:], re.S)
                if vm: vis.setdefault(vid, set()).add(vis_kind(vm.group(1)))
                # variable holding the found view (for nesting)
                vm = re.match(r'\s*(?:final\s+)?(?:[\w.<>]+\s+)?([\w.]+)\s*=\s*', prefix)
                if vm and recv != '@binder':
                    var_from_id.append((f, pos, vm.group(1).split('.')[-1], vid))
                if recv == '@binder':
                    # binder: target.f = finder.castView(view, R.id.x, ...) on the next line
                    nxt = t[e:e + 400]
                    cv = re.match(r'\s*;?\s*target\.(\w+)\s*=\s*(?:' + CAST + r')?\s*(finder\.castView|view)', nxt)
                    if cv:
                        if cv.group(2): typ = cv.group(2)
                        elif cv.group(3) == 'view': typ = 'View'
                        else: typ = field_types.get(cv.group(1), 'View')
                        bind_fields.setdefault(cv.group(1), vid)
                    else:
                        typ = 'View'; click = True
                rtyp = resolver.resolve(f, typ) if typ and typ != 'View' else 'View'
                lookups.append((f, pos, vid, rtyp, recv, click, ctx))
                continue
            if re.search(r'castView\s*\(\s*\w+\s*,\s*$', before):
                continue
            # adapter helpers: helper.setText(R.id.x, ..), setImageResource(R.id.x, ..)
            hm = re.search(r'([\w.]+)\s*\.\s*(set\w*)\s*\(\s*$', before)
            if hm and hm.group(1) not in ('this',):
                nm = hm.group(2)
                if 'Text' in nm: typ = 'TextView'
                elif 'Image' in nm: typ = 'ImageView'
                else: typ = 'View'
                lookups.append((f, pos, vid, typ, '@helper', False, ctx))
                continue
            # ToastUtil.setBackground(x, this, R.id.y, ...) style: a lookup on this activity
            if re.search(r'\(\s*[^;]*\bthis\s*,\s*$', before) and re.search(r'\.\s*\w+\s*\([^;]*$', before):
                lookups.append((f, pos, vid, 'View', '', False, ctx))
                continue
            # RadioGroup.check(R.id.x): the button is a child of that group
            cm2 = re.search(r'([\w.]+)\s*\.\s*check\s*\(\s*$', before)
            if cm2:
                lookups.append((f, pos, vid, 'RadioButton', '@check:' + cm2.group(1).split('.')[-1], False, ctx))
    # ---- place lookups into layouts
    pending_self = []

    def var_layout(f, pos, var):
        here = f.class_at(pos)
        cands = [(p, lay) for (ff, p, v, lay) in var_layouts if ff is f and v == var and f.class_at(p) == here]
        if not cands:
            if here and here[0] not in (f.name, key[1]) and not f.name.endswith('$$ViewBinder'):
                return []
            cands = [(p, lay) for (ff, p, v, lay) in var_layouts if v == var and ff.class_at(p) == ff.top_class()]
            return sorted(set(l for _, l in cands))
        prev = [c for c in cands if c[0] < pos]
        if prev: return [max(prev)[1]]
        return sorted(set(l for _, l in cands))

    def var_parent(f, pos, var):
        cands = [(p, pid) for (ff, p, v, pid) in var_from_id if ff is f and v == var]
        prev = [c for c in cands if c[0] < pos]
        if prev: return max(prev)[1]
        return cands[0][1] if cands else None

    def bind_target(f, ctxname):
        # ButterKnife.bind(this, var) inside the class ctxname
        for m in re.finditer(r'ButterKnife\s*\.\s*bind\s*\(\s*this\s*,\s*(\w+)\s*\)', f.text):
            c = f.class_at(m.start())
            if c and c[0] == ctxname:
                ls = var_layout(f, m.start(), m.group(1))
                if ls: return ls
        return None

    leafroot = set(n for n in all_layouts if n in L.root and not is_group(L.root[n]))
    def holder_layouts(cname):
        got = set(holder_made.get(cname, []))
        for ff in ufiles:
            for m in re.finditer(r'new\s+' + re.escape(cname) + r'\s*\(\s*(?:[\w.]+\s*,\s*)*?(\w+)\s*[,)]', ff.text):
                got.update(var_layout(ff, m.start(), m.group(1)))
        return sorted(got)

    items = sorted(set(item_layouts) - set(content) - leafroot) or sorted(set(all_layouts) - leafroot)
    placed = {}  # id -> layouts (for nesting parents)

    def place(lays, vid, typ, parent, click):
        for lay in lays:
            L.add(lay, vid, typ, parent, click)
        placed.setdefault(vid, set()).update(lays)

    for (f, pos, vid, typ, recv, click, ctx) in lookups:
        is_top = ctx in (f.name, f.name.rstrip('_'), key[1])
        # binder files: the binder class is named like X$$ViewBinder or X$Holder$$ViewBinder
        if recv == '@binder':
            parts = f.name.replace('$$ViewBinder', '').split('$')
            is_top = len(parts) == 1
            ctx = parts[-1]
            recv = ''
        if recv.startswith('@check:'):
            grp = bind_fields.get(recv[7:])
            if not grp:
                for (ff, p, v, pid) in var_from_id:
                    if v == recv[7:]: grp = pid
            lays = sorted(placed.get(grp, [])) if grp else []
            if lays: place(lays, vid, typ, grp, False)
            continue
        if recv in ('', 'this', 'hasViews', '@bind', 'getActivity()', 'getView()', 'activity', 'mActivity',
                    'getWindow()', 'super'):
            if recv == '@bind' or recv == '':
                bt = bind_target(f, ctx) if not is_top or recv == '@bind' else None
                if bt is None and recv == '@bind':
                    for ff in ufiles:
                        bt = bind_target(ff, ctx)
                        if bt: break
                if bt:
                    place(bt, vid, typ, None, click); continue
            if not is_top:
                ic = inner_content.get(ctx)
                if ic: place(ic, vid, typ, None, click); continue
                made = holder_layouts(ctx)
                if made: place(made, vid, typ, None, click); continue
                if recv == '@bind' or f.name.endswith('$$ViewBinder'):
                    place(items, vid, typ, None, click); continue
            if content:
                place(sorted(set(content)), vid, typ, None, click)
            else:
                pending_self.append((vid, typ, None, click))
            continue
        if recv == '@helper':
            place(items, vid, typ, None, click); continue
        var = recv.split('.')[-1].replace('()', '')
        lays = var_layout(f, pos, var)
        if lays:
            place(lays, vid, typ, None, click); continue
        pid = var_parent(f, pos, var)
        if pid and placed.get(pid):
            place(sorted(placed[pid]), vid, typ, pid, click); continue
        if not is_top:
            made = holder_layouts(ctx)
            if made: place(made, vid, typ, None, click); continue
        if var in ('itemView', 'convertView', 'view', 'v', 'contentView', 'rootView', 'mView', 'root') and items:
            place(items, vid, typ, None, click)
            if DEBUG: print('FALLBACK-VIEW', f.name, vid, recv, items)
            continue
        place(items if items else sorted(set(content)), vid, typ, None, click)
        if DEBUG: print('FALLBACK', f.name, vid, recv, items if items else content)
    for lay in set(all_layouts):
        L.views.setdefault(lay, {}); L.order.setdefault(lay, [])
    for nm in text_names:
        vid = bind_fields.get(nm)
        if vid: L.text_set[vid] = True
    for (ff, p, v, pid) in var_from_id:
        if v in text_names: L.text_set[pid] = True
        if v in click_names: L.clicked.add(pid)
    for nm in click_names:
        if bind_fields.get(nm): L.clicked.add(bind_fields[nm])
    # names that stand for one id: bound fields, and variables found from one id only
    name_ids = {}
    for (ff, p, v, pid) in var_from_id: name_ids.setdefault(v, set()).add(pid)
    name_id = {v: ids.pop() for v, ids in name_ids.items() if len(ids) == 1}
    name_id.update(bind_fields)
    for nm in fill_names:
        if nm in name_id: L.filled.add(name_id[nm])
    for nm, kinds in vis_names.items():
        if nm in name_id: vis.setdefault(name_id[nm], set()).update(kinds)
    for vid, lays in placed.items():
        for lay in lays: L.vis.setdefault((lay, vid), []).append(vis.get(vid, {'untouched'}))
    # layouts inflated into a view that a popup window or a dialog shows
    for (ff, p, v, lay) in var_layouts:
        # the rest of the block that inflates it
        depth, k = 0, p
        while k > 0 and depth >= 0:
            k -= 1
            depth += {'}': 1, '{': -1}.get(ff.text[k], 0)
        block = ff.text[p:match_brace(ff.text, k)]
        for m in re.finditer(r'new\s+PopupWindow\s*\(\s*' + re.escape(v) + r'\s*,([^,;]*)', block):
            L.popup[lay] = 'wrap' if 'WRAP_CONTENT' in m.group(1) else 'fill'
        if re.search(r'\.\s*(?:setContentView|setView)\s*\(\s*' + re.escape(v) + r'\s*[,)]', block) or \
                re.search(r'(?<![\w.])' + re.escape(v) + r'\s*\.\s*setContentView\s*\(', ff.text[max(0, p - 200):p]):
            L.popup.setdefault(lay, 'fill')
        if re.search(r'(?<![\w.])(?:this\s*\.\s*)?setContentView\s*\(\s*' + re.escape(v) + r'\s*\)', block):
            L.content.add(lay)  # a screen's whole content, inflated first
    return {'content': sorted(set(content)), 'pending_self': pending_self, 'all_layouts': sorted(set(all_layouts)),
            'vis': vis}

# ---------------------------------------------------------------- writers

def words(name):
    s = re.sub(r'([a-z0-9])([A-Z])', r'\1 \2', name).replace('_', ' ').strip()
    s = re.sub(r'\s+', ' ', s).lower()
    return s


STRING_TEXT = {'zhiboz': 'Live now', 'weikais': 'Not started', 'yiyuyue': 'Booked', 'shangclass': 'Attend class',
               'creatwork': 'Create work', 'seekpassword': 'Find password', 'selectchapter': 'Select chapter',
               'selectcontent': 'Select content', 'speaklisten': 'Speak and listen', 'workinfo': 'Work info',
               'edit_add': 'Add', 'not_wifi': 'Not on Wi-Fi', 'login_failed_info': 'Login failed',
               'vip_open_card_name': 'VIP card', 'vip_open_card_name_over': 'VIP card (expired)',
               'vip_probation_card_name': 'VIP trial card', 'vip_probation_card_name_over': 'VIP trial card (expired)',
               'get_verification_code': 'Get verification code', 'app_name': 'Dorbevo Talk'}


def readable(name):
    if name in STRING_TEXT: return STRING_TEXT[name]
    w = words(name)
    return w[:1].upper() + w[1:] if w else name


PALETTE = ['3F7FBF', 'BF5F3F', '4FA05F', '8F5FBF', 'BF9F3F', '3FA0A0', 'BF4F7F', '6F7F3F', '5F6FAF', 'AF6F4F',
           '4F8F7F', '9F4FAF', '7F9F4F', 'CF7F3F', '4F6F9F', 'A04F4F']
EXPLICIT = {'red': 'D04040', 'green': '3FA050', 'blue': '2F7FD0', 'yellow': 'E0C020', 'black': '303030',
            'white': 'EEEEEE', 'gold': 'D0A020', 'orange': 'E08020', 'purple': '8050C0', 'pink': 'E070A0',
            'gray': '9098A0', 'grey': '9098A0', 'gay': '9098A0'}
SEMANTIC = {'true': '3FA050', 'correct': '3FA050', 'yes': '3FA050', 'success': '3FA050', 'successful': '3FA050',
            'sucess': '3FA050', 'right': '3FA050', 'queren': '3FA050', 'false': 'D04040', 'error': 'D04040',
            'wrong': 'D04040', 'failed': 'D04040', 'failure': 'D04040', 'fail': 'D04040', 'quxiao': 'D04040'}
ON = {'selected', 'select', 'selecte', 'press', 'pressed', 'checked', 'check', 'on', 'focus', 'focused', 'active',
      'play', 'open', 'unlock'}
OFF = {'normal', 'off', 'unselected', 'unselect', 'unchecked', 'uncheck', 'no', 'disable', 'disabled', 'lock', 'close',
       'pause', 'pasu', 'cancel'}


def mix(c, toward, f):
    r, g, b = (int(c[i:i + 2], 16) for i in (0, 2, 4))
    t = [int(toward[i:i + 2], 16) for i in (0, 2, 4)]
    return '%02X%02X%02X' % tuple(int(v + (w - v) * f) for v, w in zip((r, g, b), t))


def name_colour(name, light=False):
    """A placeholder colour from a resource name: colour words and right/wrong words win, then an
    on/off state (orange / grey), else a hashed mid-tone; backgrounds and button shapes lighter."""
    n = name.lower()
    toks = [x for x in re.split(r'[^a-z]+', n) if x]
    c = None
    for t in toks:
        if t in EXPLICIT: c = EXPLICIT[t]
    if c is None:
        for t in toks:
            if t in SEMANTIC: c = SEMANTIC[t]
    on = any(t in ON for t in toks) and not any(t in OFF for t in toks)
    off = any(t in OFF for t in toks)
    if c is None:
        if on: c = 'E08020'
        elif off: c = '9098A0'
        else: c = PALETTE[int(hashlib.md5(name.encode()).hexdigest(), 16) % len(PALETTE)]
    elif on:
        c = mix(c, '000000', 0.3)
    elif off and c not in ('9098A0',):
        c = mix(c, '9098A0', 0.6)
    # light enough for the dark and coloured texts that the code puts on them; a selected button stays strong
    if light or any(t in ('bg', 'background', 'bac') for t in toks) or 'background' in n:
        c = mix(c, 'FFFFFF', 0.8)
    elif any(t in ('btn', 'button', 'shap', 'shape', 'corner', 'corners', 'selector') for t in toks) and not on:
        c = mix(c, 'FFFFFF', 0.75)
    return c


def colour_value(name, uses=()):
    n = name.lower()
    u = ' '.join(uses)
    toks = [x for x in re.split(r'[^a-z]+', n) if x]
    fixed = {'white': '#FFFFFF', 'black': '#000000', 'transparent': '#00000000', 'rank_one': '#E0A020',
             'rank_two': '#A0A8B0', 'rank_three': '#C07840'}
    if n in fixed: return fixed[n]
    if 'transparent' in toks: return '#00000000'
    textish = any(t in ('font', 'text', 'tv', 'txt') for t in toks) or (
        ('setTextColor' in u or 'ForegroundColorSpan' in u) and 'setBackground' not in u and 'BackgroundColorSpan' not in u)
    bgish = any(t in ('bg', 'background', 'bac') for t in toks) or 'BackgroundColorSpan' in u or 'setBackgroundColor' in u
    if textish and not any(t in EXPLICIT or t in SEMANTIC for t in toks):
        if 'light' in toks: return '#888888'
        return '#333333' if ('deep' in toks or 'dark' in toks) else '#' + mix(name_colour(name), '000000', 0.5)
    if any(t in ('main', 'theme', 'title') for t in toks) and not bgish:
        return '#2F7FD0'
    if any(t in ('main', 'theme', 'title') for t in toks):
        return '#2F7FD0'
    if 'harder' in toks or 'deep' in toks or 'dark' in toks:
        return '#' + mix(name_colour(name), '000000', 0.4)
    return '#' + name_colour(name, light=bgish)


def style_xml(name, uses):
    u = ' '.join(uses)
    n = name.lower()
    if 'setAnimationStyle' in u or (('anim' in n) and 'setTheme' not in u):
        return '<style name="%s" parent="@android:style/Animation"/>' % name
    if 'Dialog' in u or 'dialog' in n:
        return ('<style name="%s" parent="@android:style/Theme.Dialog">\n'
                '        <item name="android:windowNoTitle">true</item>\n    </style>') % name
    if 'setTheme' in u or 'theme' in n:
        return '<style name="%s" parent="Theme.AppCompat.Light.NoActionBar"/>' % name
    if 'popup' in n or 'pop' in n:
        return '<style name="%s" parent="@android:style/Animation"/>' % name
    return '<style name="%s"/>' % name


def anim_xml(name):
    n = name.lower()
    head = '<?xml version="1.0" encoding="utf-8"?>\n'
    if any(k in n for k in ('bottom', 'top', 'left', 'right', 'slide', 'push', 'translate')):
        axis = 'Y' if ('bottom' in n or 'top' in n or 'up' in n or 'down' in n) else 'X'
        sign = '-' if ('top' in n or 'left' in n) else ''
        frm, to = (sign + '100%', '0') if ('in' in n.split('_') or n.endswith('in') or 'enter' in n) else ('0', sign + '100%')
        return head + ('<translate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="300"\n'
                       '    android:from%sDelta="%s" android:to%sDelta="%s"/>\n') % (axis, frm, axis, to)
    frm, to = ('1.0', '0.0') if ('out' in n or 'exit' in n or 'hide' in n) else ('0.0', '1.0')
    return head + ('<alpha xmlns:android="http://schemas.android.com/apk/res/android" android:duration="300"\n'
                   '    android:fromAlpha="%s" android:toAlpha="%s"/>\n') % (frm, to)


def silent_wav(seconds=0.2, rate=8000):
    n = int(seconds * rate)
    data = b'\0\0' * n
    return b'RIFF' + struct.pack('<I', 36 + len(data)) + b'WAVEfmt ' + struct.pack('<IHHIIHH', 16, 1, 1, rate, rate * 2, 2, 16) \
        + b'data' + struct.pack('<I', len(data)) + data


PNG_MARK = b'tEXtComment\0placeholder (gen_res.py)'


def png_chunk(k, d):
    return struct.pack('>I', len(d)) + k + d + struct.pack('>I', zlib.crc32(k + d) & 0xffffffff)


def is_generated_png(path):
    try:
        return PNG_MARK in open(path, 'rb').read()
    except OSError:
        return False


def write_png(out, colour, w, h):
    """Solid-colour PNG tagged with a tEXt comment so that later runs know it is theirs to rewrite."""
    raw = b''.join(b'\0' + bytes.fromhex(colour) * w for _ in range(h))
    data = b'\x89PNG\r\n\x1a\n' + png_chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0)) \
        + png_chunk(b'IDAT', zlib.compress(raw, 9)) + png_chunk(b'IEND', b'')
    text = PNG_MARK[4:]
    data = data[:-12] + png_chunk(b'tEXt', text) + data[-12:]
    open(out, 'wb').write(data)


def element_attrs(typ, vid, height_mode, text):
    short = typ.rsplit('.', 1)[-1].split('$')[-1]
    w, h = 'match_parent', 'wrap_content'
    extra = ''
    if LIST_LIKE.search(short):
        if height_mode == 'weight':
            h = '0dp'; extra += ' android:layout_weight="1"'
        else:
            h = '200dp'
    if short in ('ImageView', 'ImageButton', 'CircleImageView', 'RoundedImageView', 'RoundAngleImageView') or \
            short.endswith('ImageView'):
        w = 'wrap_content'
    if short in ('Switch', 'ToggleButton', 'ProgressBar'):
        w = 'wrap_content'
    if short.endswith('Indicator'):
        h = '48dp'  # a tab strip's titles fill its height
    if typ == 'View':
        h = '24dp'  # a bare View measures wrap_content as all the room that is left
    if text is not None:
        extra += ' android:text="%s"' % escape(text)
    return w, h, extra


def render_layout(name, L):
    views = L.views.get(name, {})
    order = L.order.get(name, [])
    root_type = L.root.get(name)
    out = ['<?xml version="1.0" encoding="utf-8"?>', GEN_MARK]
    ns = 'xmlns:android="http://schemas.android.com/apk/res/android"'
    if name in PAGES:
        out.append('<LinearLayout %s\n    android:layout_width="match_parent" android:layout_height="match_parent">' % ns)
        out.append('    <ImageView android:layout_width="match_parent" android:layout_height="match_parent"'
                   ' android:background="%s"/>' % PAGES[name])
        out.append('</LinearLayout>')
        return '\n'.join(out) + '\n'
    if root_type and not views:
        attrs = ''
        if root_type == 'TextView' or root_type.endswith('TextView'):
            attrs = ' android:padding="8dp"'
        out.append('<%s %s\n    android:layout_width="match_parent" android:layout_height="wrap_content"%s/>' % (
            root_type, ns, attrs))
        return '\n'.join(out) + '\n'
    # radio buttons go into the layout's radio group when there is just one
    groups = [v for v in order if views[v][0].endswith('RadioGroup')]
    if len(groups) == 1:
        for v in order:
            if views[v][0] == 'RadioButton' and not views[v][1]: views[v][1] = groups[0]
    for parent, held in SECTIONS.get(name, {}).items():
        for vid in held:
            if vid in views and parent in views: views[vid][1] = parent
    # a layout's one pull-to-refresh view holds its one list
    refresh = [v for v in order if REFRESH.search(tail(views[v][0]))]
    loose = [v for v in order if LIST_LIKE.search(tail(views[v][0])) and v not in refresh and not views[v][1]]
    if len(refresh) == 1 and len(loose) == 1:
        views[loose[0]][1] = refresh[0]
    # children by parent
    kids = {}
    for vid in order:
        typ, parent, click = views[vid]
        if parent and parent in views and parent != vid and is_group(views[parent][0]):
            kids.setdefault(parent, []).append(vid)
        else:
            kids.setdefault(None, []).append(vid)
    top = kids.get(None, [])
    if name in L.content:
        # the title bar (title, back) heads a screen, then what LEAD names, then a tab strip over the pages it switches
        strip = lambda v: re.search(r'Indicator$|TabStrip$|TabLayout$', tail(views[v][0])) is not None
        lead = [v for v in LEAD.get(name, ()) if v in top]
        rest = [v for v in top if v not in lead]
        top = [v for v in rest if TITLE.match(v)] + lead + [v for v in rest if not TITLE.match(v) and strip(v)] + \
            [v for v in rest if not TITLE.match(v) and not strip(v)]
        # a form's fields in the order they are filled in: who, the code, the old password, the new one, again
        slots = [i for i, v in enumerate(top) if tail(views[v][0]).endswith('EditText')]
        if any(field_rank(top[i]) >= 2 for i in slots):
            for i, v in zip(slots, sorted((top[i] for i in slots), key=field_rank)):
                top[i] = v
            # and the button that sends it after them
            send = [v for v in top if re.search(r'(affirm|confirm|submit|save)$', v) and v in L.clicked]
            top = [v for v in top if v not in send] + send
    # a screen scrolls when it holds many views, or a group the code fills with rows
    scroll = (name in L.content and (len(top) > 10 or any(v in L.filled for v in order))) or \
        bool(root_type and 'ScrollView' in root_type)
    outer = root_type if (root_type and 'ScrollView' in root_type) else 'ScrollView'
    lists = [v for v in order if LIST_LIKE.search(tail(views[v][0])) and not views[v][1]]
    mode = 'weight' if (not scroll and len(lists) == 1 and name in L.content) else 'fixed'
    ind = '    '
    # a popup or dialog draws its own background (the code gives the window an empty one), and a popup that
    # wraps its content gets a width that fits its texts and buttons; a row over a swipe menu hides the menu
    root_extra = (' android:background="#FFFFFF"' + (' android:minWidth="280dp"' if L.popup.get(name) == 'wrap' else '')) \
        if name in L.popup or name in SWIPE_ROWS else ''
    rootel = root_type if (root_type and is_group(root_type) and 'ScrollView' not in root_type) else 'LinearLayout'
    if scroll:
        out.append('<%s %s\n    android:layout_width="match_parent" android:layout_height="match_parent"%s>' % (outer, ns, root_extra))
        out.append(ind + '<%s android:layout_width="match_parent" android:layout_height="wrap_content"' % rootel
                   + (' android:orientation="vertical"' if rootel == 'LinearLayout' else '') + '>')
        depth = 2
    else:
        out.append('<%s %s\n    android:layout_width="match_parent" android:layout_height="%s"' % (
            rootel, ns, 'match_parent' if name in L.content else 'wrap_content')
                   + (' android:orientation="vertical"' if rootel == 'LinearLayout' else '') + root_extra + '>')
        depth = 1

    def emit(vid, d):
        typ, parent, click = views[vid]
        text = None
        short = typ.rsplit('.', 1)[-1]
        tappable = click or vid in L.clicked
        if tappable and typ == 'View':
            typ = short = 'TextView'; text = readable(strip_prefix(vid))
        elif short in ('Button', 'RadioButton', 'CheckBox', 'ToggleButton') and (tappable or not L.text_set.get(vid)):
            text = readable(strip_prefix(vid))
        elif short.endswith('TextView') and tappable:
            text = readable(strip_prefix(vid))  # a text that works as a button: a word until the code sets one
        w, h, extra = element_attrs(typ, vid, mode, text)
        if vid in MARKS.get(name, {}):
            colour, w, h = MARKS[name][vid]
            extra += ' android:background="%s"' % colour
        if vid in SIZES.get(name, {}):
            w, h = SIZES[name][vid]
        if parent and parent in views and REFRESH.search(tail(views[parent][0])):
            h, extra = 'match_parent', extra.replace(' android:layout_weight="1"', '')  # the list fills its refresh view
        ch = kids.get(vid, [])
        # a control shows: a size and the placeholder shape (pressed / selected), dark text on it,
        # and a word inside a layout that holds nothing else
        word = None
        if short.endswith('EditText'):
            extra += ' android:hint="%s"' % escape(readable(strip_prefix(vid)))  # what to type, until the code sets it
        if tappable and short not in ('Button', 'RadioButton', 'CheckBox', 'ToggleButton', 'Switch', 'EditText') \
                and not LIST_LIKE.search(tail(typ)) and not re.search(r'ScrollView|List$|ListView|RecyclerView', tail(typ)):
            extra += CONTROL + (TEXT_ON_CONTROL if short.endswith('TextView') else '')
            if not ch and vid not in L.filled and tail(typ).endswith(('LinearLayout', 'RelativeLayout', 'FrameLayout')):
                word = readable(strip_prefix(vid))
        # a view that some code only ever shows starts hidden, unless some code looks it up and leaves it as it is
        kinds = L.vis.get((name, vid), [])
        if ({'show'} in kinds and {'untouched'} not in kinds) or vid in START_GONE.get(name, ()):
            extra += ' android:visibility="gone"'
        if word:
            out.append(ind * d + '<%s android:id="@+id/%s" android:layout_width="%s" android:layout_height="%s"%s>'
                       % (typ, vid, w, h, extra))
            out.append(ind * (d + 1) + '<TextView android:layout_width="wrap_content" android:layout_height="wrap_content"'
                       ' android:text="%s"%s/>' % (escape(word), TEXT_ON_CONTROL))
            out.append(ind * d + '</%s>' % typ)
            return
        if vid in HSCROLL:
            out.append(ind * d + '<HorizontalScrollView android:layout_width="match_parent" android:layout_height="wrap_content">')
            out.append(ind * (d + 1) + '<%s android:id="@+id/%s" android:layout_width="wrap_content" android:layout_height="%s"'
                       ' android:orientation="horizontal"%s/>' % (typ, vid, h, extra))
            out.append(ind * d + '</HorizontalScrollView>')
            return
        if 'RadioGroup' in typ or ('LinearLayout' in typ and (ch or vid in L.filled)):
            extra += ' android:orientation="vertical"'
        if typ == 'TabHost':
            out.append(ind * d + '<TabHost android:id="@+id/%s" android:layout_width="%s" android:layout_height="%s"%s>'
                       % (vid, w, h, extra))
            out.append(ind * (d + 1) + '<LinearLayout android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical">')
            out.append(ind * (d + 2) + '<TabWidget android:id="@android:id/tabs" android:layout_width="match_parent" android:layout_height="wrap_content"/>')
            out.append(ind * (d + 2) + '<FrameLayout android:id="@android:id/tabcontent" android:layout_width="match_parent" android:layout_height="wrap_content"/>')
            for c in ch: emit(c, d + 2)
            out.append(ind * (d + 1) + '</LinearLayout>')
            out.append(ind * d + '</TabHost>')
            return
        if ch:
            if ('ScrollView' in typ or typ.endswith(('RelativeLayout', 'FrameLayout'))) and len(ch) > 1:
                out.append(ind * d + '<%s android:id="@+id/%s" android:layout_width="%s" android:layout_height="%s"%s>'
                           % (typ, vid, w, h, extra))
                out.append(ind * (d + 1) + '<LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">')
                for c in ch: emit(c, d + 2)
                out.append(ind * (d + 1) + '</LinearLayout>')
            else:
                out.append(ind * d + '<%s android:id="@+id/%s" android:layout_width="%s" android:layout_height="%s"%s>'
                           % (typ, vid, w, h, extra))
                for c in ch: emit(c, d + 1)
            out.append(ind * d + '</%s>' % typ)
        else:
            out.append(ind * d + '<%s android:id="@+id/%s" android:layout_width="%s" android:layout_height="%s"%s/>'
                       % (typ, vid, w, h, extra))
    for vid in top: emit(vid, depth)
    if scroll:
        out.append(ind + '</%s>' % rootel)
        out.append('</%s>' % outer)
    else:
        out.append('</%s>' % rootel)
    return '\n'.join(out) + '\n'


CONTROL = ' android:background="@drawable/control_placeholder" android:minWidth="48dp" android:minHeight="48dp"' \
    ' android:layout_margin="2dp"'  # a gap tells one control from the next
# ids of a screen's title bar, which goes first
TITLE = re.compile(r'^(title(?!_tx$)\w*|btn_title\w*|ll_title|rl_title|head_layout|\w*goback\w*|\w*go_back\w*|back|iv_back\w*|'
                   r'img_back(?!ground)\w*|\w*(?<!feed)_back)$')
# groups the code fills with cards side by side (LiveFragment: each card as wide as the screen less 80dp)
HSCROLL = {'ll_scro'}
TEXT_ON_CONTROL = ' android:textColor="#202020"'
CONTROL_XML = '''<?xml version="1.0" encoding="utf-8"?>
<!-- placeholder shape of the controls in generated layouts (gen_res.py): pressed, selected, normal -->
<selector xmlns:android="http://schemas.android.com/apk/res/android">
    <item android:state_pressed="true"><shape><solid android:color="#6A9AD0"/></shape></item>
    <item android:state_selected="true"><shape><solid android:color="#E8B060"/></shape></item>
    <item><shape><solid android:color="#A8C8E8"/></shape></item>
</selector>
'''
# sections the code shows and hides whole, or a row's tappable part: layout -> {section id: ids of the views
# it fills for it}; the recording overlays (shown while the record button is held) hold the sentence and the level view
SECTIONS = {'dorbevo_doctor': {'li_cc_video': ['li_more_micro_lessons', 'bd_recyclerview_horizontal']},
            'activity_exam_catalog': {'ll': ['tv_text', 'make_sure']},
            'item_task_catalog_video': {'ll_main': ['tv_sentence_en']},
            'my_live_main_classification': {'rl_my_course_empty': ['btn_buy_my_course']},
            'fragment_do_exam': {'rl_dowork_recordbg': ['exam_re_img', 'lv_dowork_loudView', 'tv_dowork_content']},
            'activity_do_daily': {'rl_dowork_recordbg': ['tv_dowork_content', 'lv_dowork_loudView']},
            'activity_do_work': {'rl_dowork_recordbg': ['lv_dowork_loudView', 'tv_dowork_content']},
            'simulation_answer_list': {'rl_mock_recordbg': ['tv_mock_content', 'mock_re_img', 'mock_exam_loudView']},
            'activity_device_test': {'rl_testdevice_recordbg': ['tv_testdevice_content', 'lv_testdevice_loudView']},
            # the legacy teacher home's page: switchWorkType shows the homework list or the assigning form
            'frame_layout': {'llCheckHomeWork': ['expand_tv'],
                             'svSuperAwesomeCard': ['student_tv', 'tvTextbook', 'etDescription', 'tvContent', 'tvEndTime',
                                                    'select_student_layout', 'dead_time_layout', 'select_book_layout',
                                                    'select_content_layout', 'confirm']}}
# views the code shows under a condition and hides again (on a tap, or when the record button is let go):
# layout -> ids that start hidden
START_GONE = {'activity_exam_catalog': ['ll'], 'fragment_do_exam': ['rl_dowork_recordbg'],
              'activity_do_daily': ['rl_dowork_recordbg'], 'activity_do_work': ['rl_dowork_recordbg'],
              'simulation_answer_list': ['rl_mock_recordbg'], 'activity_device_test': ['rl_testdevice_recordbg']}
# the views of LoveStudyAdapter.ViewHolderOne, which the adapter never creates, where they land in the rows and cards
# that LiveFragment and the adapter inflate: hidden there (LiveFragment's own layout holds the working ones)
for _lay in ('adapter_love_one_adapter', 'adapter_love_one_no', 'adapter_love_two', 'item_pullfooterlist'):
    START_GONE[_lay] = ['btn_more_class', 'll_choose', 'll_is_show', 'tv_choose', 'll_scro', 'tv_add_book']
# the rows above a swipe menu (bg_menu), opaque over it; the holder finds the menu's delete button first, so the
# row's own stays hidden
SWIPE_ROWS = ('live_course_item', 'unpaid_order_item')
for _lay in SWIPE_ROWS:
    START_GONE[_lay] = ['tv_item_delete']

# groups the code fills with a view as large as they are: layout -> {id: (width, height)}; the live room's stage
# (rl_wycg, the video or the whiteboard that img_live_enlarge swaps in) and its small window (rl_wycg2)
SIZES = {'activity_live_details_administration': {'rl_wycg': ('match_parent', '200dp'), 'rl_wycg2': ('match_parent', '120dp')}}
# views that go right under the title bar, in this order: a player's stage with the controls on it, the switches
# between a page's modes: layout -> ids
LEAD = {'frame_layout': ['teacher_home_but_inspection_operation', 'teacher_home_but_assign_homework'],
        'activity_live_details_administration': ['rl_live_title', 'rl_wycg', 'img_not_beginning_live', 'pc_portrait_progressBar', 'rl_wycg2',
                                                  'img_live_enlarge', 'img_full_screen', 'img_my_live_camera',
                                                  'img_circuit_switch']}
# the guide's pages (GuideActivity1): one picture placeholder filling the page, each in its own colour
PAGES = {'imagelayout': '#3F7FBF', 'imagelayout2': '#BF5F3F', 'imagelayout3': '#4FA05F', 'imagelayout4': '#8F5FBF',
         'imagelayout5': '#BF9F3F'}
# images the code shows and never fills (no setImage*/setBackground*, no image loader): layout -> {id: (colour,
# width, height)}. Marks tell a state (evaluated green, expired grey, hot orange, free green, live red, the
# teacher's badge blue, the rating gold, the voice answer's dot red); icons are animated or placed by the code.
MARKS = {'activity_classification_more': {'img_schedule_car': ('#CF7F3F', '32dp', '32dp')},
         'activity_list_go_lesson': {'image_car': ('#CF7F3F', '32dp', '32dp')},
         'activity_device_test': {'ivVoice': ('#2F7FD0', '32dp', '32dp')},
         'activity_do_daily': {'ivVoice': ('#2F7FD0', '32dp', '32dp')},
         'do_exam_item_two': {'ivVoice': ('#2F7FD0', '32dp', '32dp')},
         'list_item_text_reading_exam': {'ivVoice': ('#2F7FD0', '32dp', '32dp')},
         'activity_enrol_page': {'img_transparence': ('#809098A0', 'match_parent', '48dp')},
         'activity_exam_catalog': {'iv_evaluated': ('#3FA050', '24dp', '24dp')},
         'activity_history_drill_item': {'iv_pingjia': ('#D0A020', '24dp', '24dp')},
         'activity_live_details_administration': {'app_video_brightness_icon': ('#E0C020', '32dp', '32dp')},
         'activity_vip_index': {'service_logo_im': ('#8050C0', '32dp', '32dp'),
                                'img_vip_expire': ('#707880', '24dp', '24dp')},
         'dorbevo_doctor': {'img_vip_expire': ('#707880', '24dp', '24dp')},
         'activity_voice_exercise': {'iv_voice_1': ('#2F7FD0', '48dp', '48dp'), 'iv_voice_3': ('#3FA0A0', '48dp', '48dp'),
                                     'iv_voice_4': ('#8F5FBF', '48dp', '48dp')},
         'exam_seven_grid_item': {'iv_delete': ('#D04040', '24dp', '24dp')},
         'item_list_go_lesson_1': {'iv_class_5': ('#BF9F3F', '48dp', '48dp')},
         'item_live_arrange': {'img_live_state': ('#D04040', '24dp', '24dp')},
         'item_mock_exam_one': {'ivVoice_mock_one': ('#D04040', '12dp', '12dp')},
         'item_mock_exam_two': {'ivVoice_mock_two': ('#D04040', '12dp', '12dp')},
         'item_vip': {'vip_hot_im': ('#E08020', '24dp', '24dp')},
         'layout_course_content': {'iv_isfree': ('#3FA050', '24dp', '24dp')},
         'live_portrait_chat_single_other': {'img_live_teacher_info': ('#2F7FD0', '24dp', '24dp')},
         'live_portrait_chat_single_self': {'img_live_teacher_info': ('#2F7FD0', '24dp', '24dp')},
         'popup_vip_score': {'im_score4': ('#303030', '8dp', '8dp')},
         # the chosen option's tick (orange); the answered state's right/wrong images cover it
         'do_exam_item_three_item': {'iv_choosed': ('#E08020', '24dp', '24dp')},
         'item_mock_exam_three': {'iv_three_choosed': ('#E08020', '24dp', '24dp')},
         'son_recycleview_three_item': {'iv_three_choosed': ('#E08020', '24dp', '24dp')}}


def field_rank(vid):
    n = vid.lower().split('_et_', 1)[-1]  # the field's own words (register_et_phone_num: phone_num)
    for rank, words in ((4, ('confirm', 'affirm', 'again', 'pass1')), (2, ('old',)), (3, ('pass', 'pwd')),
                        (1, ('verify', 'code')), (0, ('user', 'name', 'phone', 'account', 'mobile'))):
        if any(w in n for w in words): return rank
    return 1


def tail(typ):
    """A view type's simple name (an inner class's own name)."""
    return typ.rsplit('.', 1)[-1].split('$')[-1]


def is_group(typ):
    short = tail(typ)
    if REFRESH.search(short):
        return True
    if short in ('ViewPager', 'RecyclerView', 'ListView', 'GridView', 'ExpandableListView', 'Spinner', 'WebView',
                 'ViewStub'):
        return False
    return bool(VIEWGROUPS.search(short)) or short in ('TabHost',)


WIDGET_TOKENS = {'btn', 'bt', 'but', 'button', 'tv', 'txt', 'rb', 'cb', 'll', 'rl', 'li', 'fl', 'iv', 'img', 'lv', 'rv', 'view',
                 'edt', 'et', 'ed'}


def strip_prefix(vid):
    """The words of an id without the widget-kind abbreviations at its ends (btn_submit, add_class_tv)."""
    toks = words(vid).split()
    while len(toks) > 1 and toks[0] in WIDGET_TOKENS: toks.pop(0)
    while len(toks) > 1 and toks[-1] in WIDGET_TOKENS: toks.pop()
    return '_'.join(toks)

# ---------------------------------------------------------------- main

def main():
    args = [a for a in sys.argv[1:] if not a.startswith('--')]
    dry = '--dry' in sys.argv
    root = os.path.abspath(args[0] if args else '.')
    res = os.path.join(root, 'src/main/res')
    files = []
    for d in ('src/main/java', 'stubs/java'):
        base = os.path.join(root, d)
        for dp, dn, fn in os.walk(base):
            for x in sorted(fn):
                if x.endswith('.java'):
                    files.append(JFile(os.path.join(dp, x), os.path.relpath(os.path.join(dp, x), root)))
    resolver = Resolver(files)
    refs = {}  # (type, name) -> [uses]
    for f in files:
        for (t, n, pos) in f.refs:
            s, e = statement_at(f.text, pos)
            refs.setdefault((t, n), []).append(f.text[s:e])
    defined = set()
    scan_res_dir(res, defined, True)
    # the AARs' resources (when unpacked) are not written again; ids are listed either way (aapt merges
    # id declarations), so the output does not depend on whether target/aar exists
    aar = set()
    for a in sorted(os.listdir(os.path.join(root, 'target/aar'))) if os.path.isdir(os.path.join(root, 'target/aar')) else []:
        scan_res_dir(os.path.join(root, 'target/aar', a, 'res'), aar, False)
    defined |= set(k for k in aar if k[0] != 'id')
    # manifest references
    man = os.path.join(root, 'src/main/AndroidManifest.xml')
    if os.path.exists(man):
        for m in re.finditer(r'@(string|style|drawable|mipmap|xml|color)/([\w.]+)', open(man).read()):
            refs.setdefault((m.group(1), m.group(2)), []).append('manifest')
    L = Layouts()
    analyze(files, resolver, L)
    need = {k: v for k, v in refs.items() if k not in defined and k[0] != 'styleable'}
    summary = {}
    for (t, n) in need: summary[t] = summary.get(t, 0) + 1
    if dry:
        print('root', root, 'refs', len(refs), 'missing', summary)
        return L, need
    os.makedirs(os.path.join(res, 'values'), exist_ok=True)
    written = {}

    def values_file(fname, lines):
        p = os.path.join(res, 'values', fname)
        if not lines:
            if os.path.exists(p): os.remove(p)
            return
        body = '<?xml version="1.0" encoding="utf-8"?>\n<!-- generated from the code\'s references (gen_res.py) -->\n' \
               '<resources>\n' + ''.join('    %s\n' % l for l in lines) + '</resources>\n'
        open(p, 'w', encoding='utf-8').write(body)
        written[fname] = len(lines)

    # ids: every referenced id not defined by hand
    ids = sorted(n for (t, n) in need if t == 'id')
    values_file('ids_gen.xml', ['<item type="id" name="%s"/>' % n for n in ids])
    values_file('colors_gen.xml', ['<color name="%s">%s</color>' % (n, colour_value(n, need[('color', n)]))
                                   for n in sorted(n for (t, n) in need if t == 'color')])
    values_file('strings_gen.xml', ['<string name="%s">%s</string>' % (n, escape(readable(n)))
                                    for n in sorted(n for (t, n) in need if t == 'string')])
    values_file('dimens_gen.xml', ['<dimen name="%s">%s</dimen>' % (n, '14sp' if ('text' in n.lower() or 'size' in n.lower()) else '16dp')
                                   for n in sorted(n for (t, n) in need if t == 'dimen')])
    values_file('styles_gen.xml', [style_xml(n, need[('style', n)]) for n in sorted(n for (t, n) in need if t == 'style')])
    arrs = []
    for n in sorted(n for (t, n) in need if t == 'array'):
        w = readable(n)
        arrs.append('<string-array name="%s">\n        <item>%s 1</item>\n        <item>%s 2</item>\n    </string-array>' % (n, escape(w), escape(w)))
    values_file('arrays_gen.xml', arrs)
    attrs = ['<attr name="%s" format="reference"/>' % n for n in sorted(n for (t, n) in need if t == 'attr')]
    # R.styleable.View (the array) and R.styleable.View_attr (indices): one declare-styleable each
    sty = sorted(n for (t, n) in refs if t == 'styleable')
    groups = [n for n in sty if not any(n.startswith(o + '_') for o in sty if o != n)]
    for n in list(groups):
        if '_' in n and not any(o == n.split('_')[0] for o in sty):
            groups.remove(n)
            if n.split('_')[0] not in groups: groups.append(n.split('_')[0])
    for g in sorted(groups):
        if ('styleable', g) in defined: continue
        lines = ['<declare-styleable name="%s">' % g]
        for n in sty:
            if n.startswith(g + '_'):
                an = n[len(g) + 1:]
                if an.startswith('android_'): lines.append('    <attr name="android:%s"/>' % an[8:])
                elif ('attr', an) in defined: lines.append('    <attr name="%s"/>' % an)
                else: lines.append('    <attr name="%s" format="reference|string|color|dimension|boolean|integer|float"/>' % an)
        attrs.append('\n        '.join(lines) + '\n    </declare-styleable>')
    values_file('attrs_gen.xml', attrs)
    values_file('plurals_gen.xml', ['<plurals name="%s">\n        <item quantity="other">%s</item>\n    </plurals>' % (
        n, escape(readable(n))) for n in sorted(n for (t, n) in need if t == 'plurals')])
    for t in ('bool', 'integer'):
        vals = ['<%s name="%s">%s</%s>' % (t, n, 'false' if t == 'bool' else '0', t) for n in sorted(n for (tt, n) in need if tt == t)]
        values_file(t + 's_gen.xml', vals)
    # art
    for (t, n) in sorted(need):
        if t in ('drawable', 'mipmap'):
            d = os.path.join(res, t); os.makedirs(d, exist_ok=True)
            p = os.path.join(d, n + '.png')
            if not os.path.exists(p) or is_generated_png(p):
                bg = bool(re.search(r'(^|_)(bg|bac)(_|$)|background', n.lower()))
                tmp = p + '.tmp'
                write_png(tmp, name_colour(n), 96 if bg else 48, 48)
                if os.path.exists(p) and open(p, 'rb').read() == open(tmp, 'rb').read(): os.remove(tmp)
                else: os.replace(tmp, p)
                written[t] = written.get(t, 0) + 1
        elif t == 'anim' or t == 'animator':
            d = os.path.join(res, t); os.makedirs(d, exist_ok=True)
            p = os.path.join(d, n + '.xml')
            if not os.path.exists(p):
                open(p, 'w').write(anim_xml(n)); written[t] = written.get(t, 0) + 1
        elif t == 'raw':
            d = os.path.join(res, 'raw'); os.makedirs(d, exist_ok=True)
            if not any(x.split('.')[0] == n for x in os.listdir(d)):
                if 'json' in n.lower(): open(os.path.join(d, n + '.json'), 'w').write('{}\n')
                elif 'txt' in n.lower() or 'text' in n.lower(): open(os.path.join(d, n + '.txt'), 'w').write(readable(n) + '\n')
                else: open(os.path.join(d, n + '.wav'), 'wb').write(silent_wav())
                written['raw'] = written.get('raw', 0) + 1
        elif t == 'menu':
            d = os.path.join(res, 'menu'); os.makedirs(d, exist_ok=True)
            p = os.path.join(d, n + '.xml')
            if not os.path.exists(p):
                open(p, 'w').write('<?xml version="1.0" encoding="utf-8"?>\n'
                                   '<menu xmlns:android="http://schemas.android.com/apk/res/android"/>\n')
                written['menu'] = written.get('menu', 0) + 1
        elif t == 'xml':
            d = os.path.join(res, 'xml'); os.makedirs(d, exist_ok=True)
            p = os.path.join(d, n + '.xml')
            if not os.path.exists(p):
                open(p, 'w').write('<?xml version="1.0" encoding="utf-8"?>\n<%s/>\n' % (
                    'paths xmlns:android="http://schemas.android.com/apk/res/android"' if 'path' in n or 'provider' in n
                    else 'PreferenceScreen xmlns:android="http://schemas.android.com/apk/res/android"'))
                written['xml'] = written.get('xml', 0) + 1
    # layouts, and the shape their controls show
    p = os.path.join(res, 'drawable', 'control_placeholder.xml')
    os.makedirs(os.path.dirname(p), exist_ok=True)
    if not os.path.exists(p) or open(p).read() != CONTROL_XML: open(p, 'w').write(CONTROL_XML)
    ld = os.path.join(res, 'layout'); os.makedirs(ld, exist_ok=True)
    want = sorted(n for (t, n) in need if t == 'layout')
    for n in want:
        p = os.path.join(ld, n + '.xml')
        if os.path.exists(p) and GEN_MARK not in open(p, encoding='utf-8').read(300): continue
        txt = render_layout(n, L)
        if not os.path.exists(p) or open(p, encoding='utf-8').read() != txt:
            open(p, 'w', encoding='utf-8').write(txt)
        written['layout'] = written.get('layout', 0) + 1
    for fn in os.listdir(ld):
        p = os.path.join(ld, fn)
        if fn.endswith('.xml') and fn[:-4] not in want and GEN_MARK in open(p, encoding='utf-8').read(300):
            os.remove(p)
    print('gen_res:', root, 'written/kept:', ', '.join('%s %d' % kv for kv in sorted(written.items())))


if __name__ == '__main__':
    main()
