# Stand-in for WLST, the WebLogic scripting tool: the commands that the plug-in's script and
# RehydratorImpl use, run by EmbeddedWlstHelper in Jython. Its admin server is the domain's own
# files: config/config.xml holds the machines and each system component's machine,
# servers/AdminServer/security/boot.properties the admin's user and password, and
# system_components/<type>/<name>.state each component's run state. Paths name a type and an
# entry in turn, as '/SystemComponent/ohs1'; online, the type is plural, as '/Machines/m1'.
from java.io import File, FileInputStream
from java.util import Properties
from javax.xml.parsers import DocumentBuilderFactory
from javax.xml.transform import TransformerFactory
from javax.xml.transform.dom import DOMSource
from javax.xml.transform.stream import StreamResult


class WLSTException(Exception):
    pass


_offline = None    # [domain home, config document, current element] between readDomain and closeDomain
_connected = None  # the domain home, after connect
_adminDomainHome = None  # set by EmbeddedWlstHelper


def _tag(typeName):
    """'SystemComponent' -> 'system-component'"""
    tag = ''
    for i in range(len(typeName)):
        if typeName[i].isupper() and i > 0:
            tag += '-'
        tag += typeName[i].lower()
    return tag


def _children(element, tag):
    nodes = element.getChildNodes()
    return [nodes.item(i) for i in range(nodes.getLength()) if nodes.item(i).getNodeName() == tag]


def _named(element, typeName, name):
    tags = [_tag(typeName)]
    if typeName.endswith('s'):
        tags.append(_tag(typeName[:-1]))
    for tag in tags:
        for child in _children(element, tag):
            names = _children(child, 'name')
            if len(names) > 0 and names[0].getTextContent() == name:
                return child
    return None


def _resolve(document, current, path):
    element = current
    if path.startswith('/'):
        element = document.getDocumentElement()
    parts = [part for part in path.split('/') if part]
    if len(parts) % 2 != 0:
        raise WLSTException('No such path: ' + path)
    for i in range(0, len(parts), 2):
        element = _named(element, parts[i], parts[i + 1])
        if element is None:
            raise WLSTException('No such path: ' + path)
    return element


def _load(domainHome):
    return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(File(domainHome, 'config/config.xml'))


def _editing():
    if _offline is None:
        raise WLSTException('No domain has been read')
    return _offline


def readDomain(domainHome):
    global _offline
    document = _load(domainHome)
    _offline = [domainHome, document, document.getDocumentElement()]


def cd(path):
    domain = _editing()
    domain[2] = _resolve(domain[1], domain[2], path)


def create(name, typeName):
    domain = _editing()
    element = domain[1].createElement(_tag(typeName))
    nameElement = domain[1].createElement('name')
    nameElement.setTextContent(name)
    element.appendChild(nameElement)
    domain[2].appendChild(element)


def set(attribute, value):
    domain = _editing()
    found = _children(domain[2], _tag(attribute))
    if len(found) > 0:
        element = found[0]
    else:
        element = domain[2].appendChild(domain[1].createElement(_tag(attribute)))
    element.setTextContent(str(value))


def updateDomain():
    domain = _editing()
    TransformerFactory.newInstance().newTransformer().transform(DOMSource(domain[1]),
                                                                StreamResult(File(domain[0], 'config/config.xml')))


def closeDomain():
    global _offline
    _editing()
    _offline = None


def connect(username, password, url):
    global _connected
    _connected = None
    boot = Properties()
    stream = FileInputStream(File(_adminDomainHome, 'servers/AdminServer/security/boot.properties'))
    try:
        boot.load(stream)
    finally:
        stream.close()
    if boot.getProperty('username') != username or boot.getProperty('password') != password:
        raise WLSTException('User ' + username + ' failed to connect to ' + url)
    _connected = _adminDomainHome
    print 'Connected to the admin server at ' + url


def getMBean(path):
    """The entry at the path, None when there is none."""
    if _connected is None:
        raise WLSTException('Not connected')
    try:
        document = _load(_connected)
        return _resolve(document, document.getDocumentElement(), path)
    except WLSTException:
        return None


def _component(name, typeName):
    """The component's entry in config.xml; an unknown one is an error."""
    if _connected is None:
        raise WLSTException('Not connected')
    element = _named(_load(_connected).getDocumentElement(), typeName, name)
    if element is None:
        raise WLSTException('No ' + typeName + ' named ' + name)
    return element


def _text(element, tag):
    return _children(element, tag)[0].getTextContent()


def _stateFile(component):
    return File(_connected, 'system_components/' + _text(component, 'component-type') + '/' + _text(component, 'name') + '.state')


def _setState(component, state):
    stateFile = _stateFile(component)
    stateFile.getParentFile().mkdirs()
    out = open(stateFile.getPath(), 'w')
    try:
        out.write(state)
    finally:
        out.close()


def start(name, typeName='Server'):
    """Needs the instance's runtime configuration, which node manager lays out."""
    component = _component(name, typeName)
    instances = 'config/fmwconfig/components/' + _text(component, 'component-type') + '/instances/'
    if not File(_connected, instances + name + '/httpd.conf').exists():
        raise WLSTException('Node manager has no configuration for ' + name)
    _setState(component, 'RUNNING')
    print 'Started ' + name


def shutdown(name, typeName='Server', force='false'):
    _setState(_component(name, typeName), 'SHUTDOWN')
    print 'Shut down ' + name


def state(name, typeName='Server'):
    stateFile = _stateFile(_component(name, typeName))
    current = 'SHUTDOWN'
    if stateFile.exists():
        stream = open(stateFile.getPath())
        try:
            current = stream.read().strip()
        finally:
            stream.close()
    print "Current state of '" + name + "' : " + current
    return current
